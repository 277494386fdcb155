/*
 * Keeps the send button and the keyboard action in step with the entry text. Empty text hides and
 * disables the button, and any text shows and enables it.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;

final class SendButtonTextWatcher implements TextWatcher {
	private ShoutListFragment fragment;
	private ImageButton sendButton;
	
	SendButtonTextWatcher(ShoutListFragment fragment, ImageButton sendButton) {
		this.fragment = fragment;
		this.sendButton = sendButton;
	}
	
	@Override
	public final void afterTextChanged(Editable s) {
		// A null or zero-length Editable counts as empty, for example after the user deletes the
		// last character.
		if (s == null || s.length() == 0) {
			sendButton.setVisibility(View.GONE);
			sendButton.setEnabled(false);
			// Revert to flag_no_enter_action
			fragment.entryInput.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
		} else {
			sendButton.setVisibility(View.VISIBLE);
			sendButton.setEnabled(true);
			// Offer IME_ACTION_SEND on the keyboard
			fragment.entryInput.setImeOptions(EditorInfo.IME_ACTION_SEND);
		}
	}
	
	/**
	 * Only the settled text matters, so the before and during callbacks are left empty.
	 */
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }
	
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) { }
}
