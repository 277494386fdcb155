/*
 * Positive-button handler for the dompetku_type confirm dialog: it parses the selected amount and
 * asks the host PaymentActivity to request a voucher for the phone number typed into the code
 * field.
 */
package unnamed;

import android.content.DialogInterface;

import com.raltevo.activity.PaymentActivity;

final class PointsRedeemListener implements DialogInterface.OnClickListener {

	private BuyClickListener buyListener;
	
	PointsRedeemListener(BuyClickListener  buyClickListener) {
		this.buyListener = buyClickListener;
	}
	@Override
	public final void onClick(DialogInterface dialog, int i) {

		try
		{
			((PaymentActivity) this.buyListener.fragment.getActivity()).setVoucherValue(SubPaymentFragment.parseAmount((String) this.buyListener.fragment.voucherSpinner.getSelectedItem()));
			// The amount goes out as a decimal string, so "50.000" becomes 50000 and then "50000";
			// zero sends nothing and any exception resets the value to 0.
			if(((PaymentActivity) this.buyListener.fragment.getActivity()).getVoucherValue() > 0)
			{
				((PaymentActivity) this.buyListener.fragment.getActivity()).requestDompetkuVoucher(this.buyListener.fragment.voucherCodeInput.getText().toString(), ((PaymentActivity) this.buyListener.fragment.getActivity()).getVoucherValue()+"");
			}
		}
		catch(Exception e)
		{
			((PaymentActivity) this.buyListener.fragment.getActivity()).setVoucherValue(0);
		}		
	}

}
