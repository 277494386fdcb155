/*
 * Does nothing unless the payment has a non-empty selectedValue; then it forces manual entry when
 * no default phone number exists and shows the phone input.
 */
package unnamed;

import android.view.View;

import com.mimopay.MimopayActivity;

public final class SubmitClickListener2 implements View.OnClickListener {
	private MimopayActivity activity;
	
	public SubmitClickListener2(MimopayActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(View view) {
		if (MimopayActivity.getPayment(activity).selectedValue != null && !MimopayActivity.getPayment(activity).selectedValue.equals("")) {
			if (MimopayActivity.getDefaultPhoneNumber(activity) == null) {
				MimopayActivity.setManualEntry(activity, true);
			}
			MimopayActivity.showPhoneInput(activity);
		}
	}
}
