/*
 * Text watcher that keeps a clear button and the field's IME action in step with whether the field
 * holds text. Only afterTextChanged acts, and the activity argument is not kept.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;

import com.raltevo.activity.ChapterActivity;

public final class SearchTextWatcher implements TextWatcher {
	private ImageButton clearButton;
	private EditText searchField;
	
	public SearchTextWatcher(ChapterActivity activity, ImageButton clearButton, EditText searchField) {
		this.clearButton = clearButton;
		this.searchField = searchField;
	}
	
	@Override
	public final void beforeTextChanged(CharSequence parmCharSequence, int parm1, int parm2, int parm3) { }
	
	@Override
	public final void onTextChanged(CharSequence parmCharSequence, int parm1, int parm2, int parm3) { }
	
	@Override
	public final void afterTextChanged(Editable parmEditable) {
		// A null or empty Editable counts as empty: deleting the last character hides and disables
		// the clear button, and typing one character shows and enables it again.
		if (parmEditable != null && parmEditable.length() != 0) {
			clearButton.setVisibility(View.VISIBLE);
			clearButton.setEnabled(true);
			// Text present asks for a Send action key; an empty field asks for no Enter action.
			searchField.setImeOptions(EditorInfo.IME_ACTION_SEND);
		} else {
			clearButton.setVisibility(View.GONE);
			clearButton.setEnabled(false);
			searchField.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
		}
	}
}
