/*
 * Appends ":thumb:" to the end of the entry text; the emoticon dialog binds it to the
 * ic_emo_thumbsup icon.
 */
package unnamed;

import android.view.View;

final class ThumbEmoticonListener implements View.OnClickListener {
	private ShoutListFragment fragment;
	
	ThumbEmoticonListener(ShoutListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v) {
		this.fragment.entryInput.append(":thumb:");
	}
}
