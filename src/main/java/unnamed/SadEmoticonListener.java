/*
 * Appends ":sad:" to the end of the entry text; the emoticon dialog binds it to the ic_emo_ohnoes
 * icon.
 */
package unnamed;

import android.view.View;

final class SadEmoticonListener implements View.OnClickListener {
	private ShoutListFragment fragment;
	
	SadEmoticonListener(ShoutListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		this.fragment.entryInput.append(":sad:");
	}
}
