/*
 * Appends ":fyuuh:" to the end of the entry text; the emoticon dialog binds it to the
 * ic_emo_footinmouth icon.
 */
package unnamed;

import android.view.View;

final class FyuuhEmoticonListener implements View.OnClickListener {
	private ShoutListFragment fragment;
	
	FyuuhEmoticonListener(ShoutListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		this.fragment.entryInput.append(":fyuuh:");
	}
}
