/*
 * Watches the comment box text. While it is non-empty, the send button is shown and enabled and
 * the keyboard's IME option is set to send; when it is empty, the button is hidden and disabled
 * and the enter action is dropped.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;

import com.raltevo.activity.ChapterBookActivity;

public final class SearchTextWatcher2 implements TextWatcher {
	private ImageButton button;
	private EditText editText;
	
	public SearchTextWatcher2(ChapterBookActivity activity, ImageButton button, EditText editText) {
		this.button = button;
		this.editText = editText;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// Null and empty text are treated alike; typing one character switches to the visible,
		// enabled, send state.
		if (s == null || s.length() == 0) {
			this.button.setVisibility(View.GONE);
			this.button.setEnabled(false);
			this.editText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
		} else {
			this.button.setVisibility(View.VISIBLE);
			this.button.setEnabled(true);
			this.editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
		}		
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {		
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {		
	}
}
