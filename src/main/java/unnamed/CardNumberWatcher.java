/*
 * Watches a text input and, after every edit, switches the submit button and a status icon between
 * a ready state and a not-ready state. Only afterTextChanged acts; the other two callbacks are
 * empty.
 */
package unnamed;

import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.ImageView;

import com.mimopay.MimopayActivity;

public final class CardNumberWatcher implements TextWatcher {
	
	private MimopayActivity activity; // outer instance
	private Button submitButton;
	private ImageView statusIcon;

	public CardNumberWatcher(MimopayActivity activity, Button submitButton, ImageView statusIcon) {
		this.activity = activity;
		this.submitButton = submitButton;
		this.statusIcon = statusIcon;
	}

	
	@Override
	public final void afterTextChanged(Editable s) {
		// Ready means a length of exactly 16 characters. 15 and 17 both take the else branch, so
		// typing past 16 disables the button again.
		if (s.length() == 16) {
			MimopayActivity.setInputLocked(activity, true);
			MimopayActivity.setButtonEnabled(activity, submitButton, true);
			// setAlpha exists only from API 11 (Honeycomb), so older devices skip the dimming and
			// show only the enabled state.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				submitButton.setAlpha((float) 1.0);
			statusIcon.setImageResource(android.R.drawable.presence_online);
		} else {
			MimopayActivity.setInputLocked(activity, false);
			MimopayActivity.setButtonEnabled(activity, submitButton, false);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				submitButton.setAlpha((float) 0.5);
			statusIcon.setImageResource(android.R.drawable.presence_offline);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) { }

}
