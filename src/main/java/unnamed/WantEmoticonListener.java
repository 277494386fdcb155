/*
 * Appends ":want:" to the end of the entry text; the emoticon dialog binds it to the ic_emo_halo
 * icon.
 */
package unnamed;

import android.view.View;

final class WantEmoticonListener implements View.OnClickListener {
	private ShoutListFragment fragment;
	
	WantEmoticonListener(ShoutListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		this.fragment.entryInput.append(":want:");
	}
}
