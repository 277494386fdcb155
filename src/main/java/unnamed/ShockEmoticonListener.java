/*
 * Appends ":shock:" to the end of the entry text; the emoticon dialog binds it to the
 * ic_emo_largegasp icon.
 */
package unnamed;

import android.view.View;

final class ShockEmoticonListener implements View.OnClickListener {
	private ShoutListFragment fragment;
	
	ShockEmoticonListener(ShoutListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		this.fragment.entryInput.append(":shock:");
	}
}
