/*
 * Appends ":boom:" to the end of the fragment's entry text; the emoticon dialog binds it to the
 * ic_emo_crazy icon.
 */
package unnamed;

import android.view.View;

final class BoomEmoticonListener implements View.OnClickListener {
	private ShoutListFragment fragment;
	
	BoomEmoticonListener(ShoutListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		this.fragment.entryInput.append(":boom:");
	}
}
