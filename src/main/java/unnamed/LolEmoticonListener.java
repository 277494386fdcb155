/*
 * Appends ":lol:" to the end of the entry text; the emoticon dialog binds it to the ic_emo_laugh
 * icon.
 */
package unnamed;

import android.view.View;

final class LolEmoticonListener implements View.OnClickListener {
	private ShoutListFragment fragment;
	
	LolEmoticonListener(ShoutListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		this.fragment.entryInput.append(":lol:");
	}
}
