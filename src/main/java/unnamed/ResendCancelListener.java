/*
 * When its dialog is cancelled, logs that the inbox check stopped and clears the payment's
 * smsChecking flag, reaching the activity through the owning ResendCodeClickListener.
 */
package unnamed;

import android.content.DialogInterface;

import com.mimopay.MimopayActivity;

final class ResendCancelListener implements DialogInterface.OnCancelListener {
    private ResendCodeClickListener owner;
	
	ResendCancelListener(ResendCodeClickListener owner) {
		this.owner = owner;
	}
	
    public final void onCancel(final DialogInterface dialog) {
        MimopayActivity.log(this.owner.activity, "checking sms inbox stopped");
        MimopayActivity.getPayment(this.owner.activity).smsChecking = false;
    }
}
