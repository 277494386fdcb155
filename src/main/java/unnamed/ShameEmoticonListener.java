/*
 * Appends ":shame:" to the end of the entry text; the emoticon dialog binds it to the ic_emo_blush
 * icon.
 */
package unnamed;

import android.view.View;

final class ShameEmoticonListener implements View.OnClickListener {
	private ShoutListFragment fragment;
	
	ShameEmoticonListener(ShoutListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		this.fragment.entryInput.append(":shame:");
	}
}
