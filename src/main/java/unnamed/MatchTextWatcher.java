/*
 * Enables the button, at full opacity with the online icon, only while the input's text equals the
 * expected string. Any other text disables it, dims it to half opacity and shows the offline icon.
 * Only afterTextChanged acts; the other two callbacks are empty.
 */
package unnamed;

import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.mimopay.MimopayActivity;

public final class MatchTextWatcher implements TextWatcher {
	private MimopayActivity activity;
	private String expected;
	private EditText input;
	private Button button;
	private ImageView imageView;
	
	public MatchTextWatcher(MimopayActivity activity, String expected, EditText input, Button button, ImageView imageView) {
		this.activity = activity;
		this.expected = expected;
		this.input = input;
		this.button = button;
		this.imageView = imageView;
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) { }

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) { }

	@Override
	public final void afterTextChanged(Editable s) {
		// The length test runs first: for expected "1234", typing "1234" passes both tests, while
		// "12345" fails on length before any string compare.
		int length = expected.length();
		
		if (s.length() == length && input.getText().toString().equals(expected)) {
			if (input.getText().toString().equals(expected)) {
				MimopayActivity.setButtonEnabled(activity, button, true);
				// View.setAlpha exists only from API 11 (Honeycomb), so older devices keep the
				// button's opacity and show the change through the enabled state and icon.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) button.setAlpha(1.0f);
				imageView.setImageResource(android.R.drawable.presence_online);
			}
		} else {
			// Any other input disables and dims the button. For example, with "1234" expected,
			// typing 3 or 5 characters.
			MimopayActivity.setButtonEnabled(activity, button, false);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) button.setAlpha(0.5f);
			imageView.setImageResource(android.R.drawable.presence_offline);
		}
	}
}
