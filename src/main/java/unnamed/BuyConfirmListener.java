/*
 * Positive-button handler for the confirm dialog opened by BuyClickListener, reaching the
 * fragment's views and host activity through the stored listener.
 */
package unnamed;

import android.content.DialogInterface;

import com.raltevo.activity.PaymentActivity;

/**
 * Runs the confirmed purchase for operator and raltevo types; other types do nothing.
 */
final class BuyConfirmListener implements DialogInterface.OnClickListener {
	private BuyClickListener buyListener;
	
	BuyConfirmListener(BuyClickListener  buyClickListener) {
		this.buyListener = buyClickListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id)
	{
		// Operator types re-parse the spinner label here, so the amount sent is whatever is
		// selected when OK is pressed; for example "5.000" becomes 5000 and goes out as an SMS
		// purchase with both flags false.
		if(this.buyListener.fragment.paymentType.equals("indosat_type") || this.buyListener.fragment.paymentType.equals("telkomsel_type") || this.buyListener.fragment.paymentType.equals("xl3axis_type") || this.buyListener.fragment.paymentType.equals("celcomdigimaxis_type"))
		{
			try
			{
				((PaymentActivity) this.buyListener.fragment.getActivity()).setVoucherValue(SubPaymentFragment.parseAmount((String) this.buyListener.fragment.voucherSpinner.getSelectedItem()));
				// A zero amount, as from an unreadable label, sends nothing; any exception on the
				// way resets the stored value to 0.
				if(((PaymentActivity) this.buyListener.fragment.getActivity()).getVoucherValue() > 0)
				{
					((PaymentActivity) this.buyListener.fragment.getActivity()).sendSmsPurchase(((PaymentActivity) this.buyListener.fragment.getActivity()).getVoucherValue(), false, false);
				}
			}
			catch(Exception e)
			{
				((PaymentActivity) this.buyListener.fragment.getActivity()).setVoucherValue(0);
			}
		}
		else if(this.buyListener.fragment.paymentType.equals("raltevo_type"))
		{
			((PaymentActivity) this.buyListener.fragment.getActivity()).submitVoucherCode(this.buyListener.fragment.voucherCodeInput.getText().toString());
		}
	}
}
