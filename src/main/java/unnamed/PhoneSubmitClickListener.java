/*
 * Handles the phone submit button: hides the soft keyboard, records whether entry is manual,
 * copies the typed number into the payment and submits it. For three merchant keys an SMS check
 * with 60 is then started when entry is not manual.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;

import com.mimopay.MimopayActivity;

public final class PhoneSubmitClickListener implements View.OnClickListener {
	private MimopayActivity activity;
	private CheckBox checkBox;
	private EditText phoneInput;
		
	public PhoneSubmitClickListener(MimopayActivity activity, CheckBox checkBox, EditText phoneInput) {
		this.activity = activity;
		this.checkBox = checkBox;
		this.phoneInput = phoneInput;
	}
	
	public final void onClick(View view) {
		InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
		imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		// An unchecked box counts as manual entry; a checked one does not.
		boolean phoneEntered = !checkBox.isChecked();
		MimopayActivity.setManualEntry(activity, phoneEntered);
		MimopayActivity.getPayment(activity).phoneNumber = phoneInput.getText().toString();
		MimopayActivity.log(activity, "mHttppostPhoneNumber: " + MimopayActivity.getPayment(activity).phoneNumber);
		MimopayActivity.getPayment(activity).submit();
		// isManualEntry reads back the flag set above, so a checked box with "xl_airtime",
		// "mpoint" or "dpoint" starts the check, after submit has run.
		if (!MimopayActivity.isManualEntry(activity) && (MimopayState.merchantKey.equals("xl_airtime") || MimopayState.merchantKey.equals("mpoint") || MimopayState.merchantKey.equals("dpoint"))) {
			MimopayActivity.getPayment(activity).startSmsCheck(60);
		}
	}
}
