/*
 * Enables the button, at full opacity with the online icon, once the edited text reaches ten
 * characters; shorter text disables it, dims it to half and shows the offline icon.
 */
package unnamed;

import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.ImageView;

import com.mimopay.MimopayActivity;

public final class PhoneLengthWatcher implements TextWatcher {
	private MimopayActivity activity;
	private Button button;
	private ImageView imageView;
	
	public PhoneLengthWatcher(MimopayActivity activity, Button button, ImageView imageView) {
		this.activity = activity;
		this.button = button;
		this.imageView = imageView;
	}

	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) { }

	public void onTextChanged(CharSequence s, int start, int before, int count) { }

	public final void afterTextChanged(Editable s) {
		int length = 10;
		// Only the length is checked, not which characters were typed: any ten-character text such
		// as "0812345678" enables the button, while nine characters disable it again.
		if (s.length() >= length) {
			MimopayActivity.setButtonEnabled(activity, button, true);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) button.setAlpha(1.0f);
			imageView.setImageResource(android.R.drawable.presence_online);
		} else {
			MimopayActivity.setButtonEnabled(activity, button, false);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) button.setAlpha(0.5f);
			imageView.setImageResource(android.R.drawable.presence_offline);
		}
	}
}
