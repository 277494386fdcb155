/*
 * Appends ":broken:" to the end of the entry text on click; the emoticon dialog binds it to
 * ic_emo_confused.
 */
package unnamed;

import android.view.View;

final class BrokenEmoticonListener implements View.OnClickListener {
	private ShoutListFragment fragment;
	
	BrokenEmoticonListener(ShoutListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		this.fragment.entryInput.append(":broken:");
	}
}
