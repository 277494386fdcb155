/*
 * On a tap, hides the soft keyboard, copies the input field's text into the payment object's
 * httpPostCode, then calls execute on it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.mimopay.MimopayActivity;

public final class SubmitClickListener implements View.OnClickListener {

	private MimopayActivity activity; // outer instance
	private EditText inputField;

	public SubmitClickListener(MimopayActivity activity, EditText inputField) {
		this.activity = activity;
		this.inputField = inputField;
	}

	
	@Override
	public final void onClick(View view) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);	
		// The text is stored before execute, so the request uses the current entry. It is copied
		// as typed, with no trimming or length check here.
		MimopayActivity.getPayment(activity).httpPostCode = inputField.getText().toString();
		MimopayActivity.getPayment(activity).execute();
	}
}
