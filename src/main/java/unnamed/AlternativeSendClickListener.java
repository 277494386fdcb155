/*
 * Click handler for the alternative-send button of SubPaymentFragment; it parses the selected
 * voucher amount into the host PaymentActivity and sends it as an SMS purchase.
 */
package unnamed;

import android.view.View;

import com.raltevo.activity.PaymentActivity;

final class AlternativeSendClickListener implements View.OnClickListener {

	private SubPaymentFragment fragment;
	
	AlternativeSendClickListener(SubPaymentFragment subPaymentFragment) {
		this.fragment = subPaymentFragment;
	}
	

	public final void onClick(View v) {
		
		try
		{
			((PaymentActivity) this.fragment.getActivity()).setVoucherValue(SubPaymentFragment.parseAmount((String) this.fragment.voucherSpinner.getSelectedItem()));
			// Only a positive amount is sent, so a label parseAmount cannot read (giving 0) sends
			// nothing; both flags are true here, where the return-code button passes true and
			// false.
			if(((PaymentActivity) this.fragment.getActivity()).getVoucherValue() > 0)
			{
				((PaymentActivity) this.fragment.getActivity()).sendSmsPurchase(((PaymentActivity) this.fragment.getActivity()).getVoucherValue(), true, true);
			}
		}
		catch(Exception e)
		{
			((PaymentActivity) this.fragment.getActivity()).setVoucherValue(0);
		}
	}
}
