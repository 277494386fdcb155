/*
 * On each click, sets a label and a button to one of two message pairs fetched from the activity
 * by id, chosen by whether the checkbox is checked.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mimopay.MimopayActivity;

public final class ToggleLabelClickListener implements View.OnClickListener {
	private MimopayActivity activity;
	private CheckBox checkBox;
	private TextView label;
	private Button button;
	
	public ToggleLabelClickListener(MimopayActivity activity, CheckBox checkBox, TextView label, Button button) {
		this.activity = activity;
		this.checkBox = checkBox;
		this.label = label;
		this.button = button;
	}
	
	public final void onClick(View v) {
		// The state is read when the click arrives: checked shows messages 17 and 1, unchecked
		// shows 12 and 13.
		if (checkBox.isChecked()) {
			label.setText(MimopayActivity.getMessage(activity, 17));
			button.setText(MimopayActivity.getMessage(activity, 1));
		} else {
			label.setText(MimopayActivity.getMessage(activity, 12));
			button.setText(MimopayActivity.getMessage(activity, 13));
		}
	}
}
