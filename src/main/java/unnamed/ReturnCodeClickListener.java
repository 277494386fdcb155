/*
 * Click handler for the return-code button: it parses the selected voucher amount into the host
 * PaymentActivity and, if positive, sends an SMS purchase with flags true and false.
 */
package unnamed;

import android.view.View;

import com.raltevo.activity.PaymentActivity;

final class ReturnCodeClickListener implements View.OnClickListener {
	private SubPaymentFragment fragment;

	ReturnCodeClickListener(SubPaymentFragment subPaymentFragment) {
		this.fragment = subPaymentFragment;
	}
	

	public final void onClick(View v) {
		
		try
		{
			((PaymentActivity) this.fragment.getActivity()).setVoucherValue(SubPaymentFragment.parseAmount((String) this.fragment.voucherSpinner.getSelectedItem()));
			// Zero, as from an unreadable label, sends nothing; any exception on the way resets
			// the stored value to 0.
			if(((PaymentActivity) this.fragment.getActivity()).getVoucherValue() > 0)
			{
				((PaymentActivity) this.fragment.getActivity()).sendSmsPurchase(((PaymentActivity) this.fragment.getActivity()).getVoucherValue(), true, false);
			}
		}
		catch(Exception e)
		{
			((PaymentActivity) this.fragment.getActivity()).setVoucherValue(0);
		}
	}
}
