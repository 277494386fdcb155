/*
 * When its dialog is cancelled, logs that the inbox check stopped and clears the payment's
 * smsChecking flag.
 */
package unnamed;

import android.content.DialogInterface;

import com.mimopay.MimopayActivity;

public final class SmsCheckCancelListener implements DialogInterface.OnCancelListener {
	private MimopayActivity activity;
	
	public SmsCheckCancelListener(MimopayActivity activity) {
		this.activity = activity;
	}
	
	public final void onCancel(final DialogInterface dialog) {
		MimopayActivity.log(activity, "checking sms inbox stopped");
		MimopayActivity.getPayment(activity).smsChecking = false;
	}
}
