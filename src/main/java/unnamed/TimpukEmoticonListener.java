/*
 * Appends ":timpuk:" to the end of the entry text; the emoticon dialog binds it to the
 * ic_emo_thumbsdown icon.
 */
package unnamed;

import android.view.View;

final class TimpukEmoticonListener implements View.OnClickListener {
	private ShoutListFragment fragment;
	
	TimpukEmoticonListener(ShoutListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v) {
		this.fragment.entryInput.append(":timpuk:");
	}
}
