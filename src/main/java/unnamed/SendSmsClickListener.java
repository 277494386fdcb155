/*
 * Sends an SMS whose body always gets an "up " prefix, after storing the bare body and address on
 * the activity. In SMS state 2 it instead stops the timer and dismisses progress; otherwise an
 * unchecked box sends through the payment and a checked one opens the messaging screen unless an
 * SMS task already exists.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.mimopay.MimopayActivity;

public final class SendSmsClickListener implements View.OnClickListener {
	private MimopayActivity activity;
	private String smsBody;
	private String address;
	private CheckBox checkBox;
	
	public SendSmsClickListener(MimopayActivity activity, String smsBody, String address, CheckBox checkBox) {
		this.activity = activity;
		this.smsBody = smsBody;
		this.address = address;
		this.checkBox = checkBox;
	}
	
	public final void onClick(View v) {
		MimopayActivity.setSmsBody(activity, this.smsBody);
		MimopayActivity.setSmsAddress(activity, this.address);
		if (MimopayActivity.getSmsState(activity) == 2) {
			MimopayActivity.stopTimer(activity);
			MimopayActivity.setTimerHandler(activity, null);
			MimopayActivity.dismissProgress(activity);
		} else {
			// checkBox is used without a null check, so this listener needs a non-null checkbox.
			boolean isSendingAuto = checkBox.isChecked();					
			if (!isSendingAuto) {
				// For body "1234" the sent text is "up 1234", while the activity's stored body,
				// set above, keeps "1234".
				MimopayActivity.getPayment(activity).sendSms("up " + (String) this.smsBody, this.address);
			} else {
				if (MimopayActivity.getSmsTask(activity) == null) {
					Intent sendIntent = new Intent("android.intent.action.VIEW");
					sendIntent.putExtra("sms_body", "up " + this.smsBody);
					sendIntent.putExtra("address", this.address);
					sendIntent.setType("vnd.android-dir/mms-sms");
					activity.startActivityForResult(sendIntent, 0);
				} else {
					// A checked box with an SMS task already present shows message 37 as a toast
					// instead of opening the screen.
					Toast.makeText(activity.getApplicationContext(), MimopayActivity.getMessage(activity, 37), Toast.LENGTH_SHORT).show();
				}
			}
		}		
	}
}
