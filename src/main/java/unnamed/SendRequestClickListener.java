/*
 * Handles a send button in two ways. For merchant key "dpoint" it keeps the current selectedValue
 * as the sole entry of previousValues, replaces it with the typed input and submits. Otherwise it
 * stores the SMS body and address on the activity and, by SMS state and checkbox, stops the timer,
 * sends through the payment, or opens the messaging screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.mimopay.MimopayActivity;

import java.util.ArrayList;

public final class SendRequestClickListener implements View.OnClickListener {
	private MimopayActivity activity;
	private EditText input;
	private String smsBody;
	private String address;
	private CheckBox checkBox;
	
	public SendRequestClickListener(MimopayActivity activity, EditText input, String smsBody, String address, CheckBox checkBox) {
		this.activity = activity;
		this.input = input;
		this.smsBody = smsBody;
		this.address = address;
		this.checkBox = checkBox;
	}
	
	public final void onClick(View v) {

		if (MimopayState.merchantKey.equals("dpoint")){
			// A new list each click means previousValues only ever holds the value from just
			// before this submit.
			MimopayActivity.getPayment(activity).previousValues = new ArrayList<String>();
			MimopayActivity.getPayment(activity).previousValues.add(MimopayActivity.getPayment(activity).selectedValue);
			MimopayActivity.getPayment(activity).selectedValue = input.getText().toString();
			MimopayActivity.getPayment(activity).submit();
		} else {
			
			MimopayActivity.setSmsBody(activity, this.smsBody);
			MimopayActivity.setSmsAddress(activity, this.address);
			// In SMS state 2 the click sends nothing: it stops the timer, drops its handler and
			// dismisses progress.
			if (MimopayActivity.getSmsState(activity) == 2) {
				MimopayActivity.stopTimer(activity);
				MimopayActivity.setTimerHandler(activity, null);
				MimopayActivity.dismissProgress(activity);
			} else {
				// With no checkbox there is no choice to read, so the SMS goes straight through
				// the payment.
				if (checkBox != null) {
					boolean isSendingAuto = checkBox.isChecked();				
					// An unchecked box sends directly via the payment; a checked one opens a VIEW
					// intent with body and address prefilled, but only while no SMS task exists,
					// otherwise a toast shows message 37.
					if (!isSendingAuto) {
						MimopayActivity.getPayment(activity).sendSms(this.smsBody, this.address);
					} else {
						if (MimopayActivity.getSmsTask(activity) == null) {
							Intent sendIntent = new Intent("android.intent.action.VIEW");
							sendIntent.putExtra("sms_body", this.smsBody);
							sendIntent.putExtra("address", this.address);
							sendIntent.setType("vnd.android-dir/mms-sms");
							// Request code 0 is the code this screen's result comes back with in
							// onActivityResult.
							activity.startActivityForResult(sendIntent, 0);
						} else {
							Toast.makeText(activity.getApplicationContext(), MimopayActivity.getMessage(activity, 37), Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					MimopayActivity.getPayment(activity).sendSms(this.smsBody, this.address);
				}
			}
		}
		
	}
}
