/*
 * On each click, sets a label and a button to one of two pairs of messages fetched from the
 * activity by id, choosing the pair from the checkbox's current state.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mimopay.MimopayActivity;

public final class CheckBoxLabelClickListener implements View.OnClickListener {
	private MimopayActivity activity;
	private CheckBox checkBox;
	private TextView label;
	private Button button;
	
	public CheckBoxLabelClickListener(MimopayActivity activity, CheckBox checkBox, TextView label, Button button) {
		this.activity = activity;
		this.checkBox = checkBox;
		this.label = label;
		this.button = button;
	}
	
	@Override
	public final void onClick(View view) {
		// The checkbox is read when the click arrives, not when the listener is built: checked
		// shows messages 17 and 1, unchecked shows 12 and 13.
		if (checkBox.isChecked()) {
			label.setText(MimopayActivity.getMessage(activity, 17));
			button.setText(MimopayActivity.getMessage(activity, 1));
		} else {
			label.setText(MimopayActivity.getMessage(activity, 12));
			button.setText(MimopayActivity.getMessage(activity, 13));
		}
	}
}
