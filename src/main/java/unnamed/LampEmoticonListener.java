/*
 * Appends ":lamp:" to the end of the entry text; the emoticon dialog binds it to the
 * ic_emo_moneymouth icon.
 */
package unnamed;

import android.view.View;

final class LampEmoticonListener implements View.OnClickListener {
	private ShoutListFragment fragment;
	
	LampEmoticonListener(ShoutListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		this.fragment.entryInput.append(":lamp:");
	}
}
