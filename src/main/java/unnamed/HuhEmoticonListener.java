/*
 * Appends ":huh:" to the end of the entry text; the emoticon dialog binds it to the
 * ic_emo_sarcastic icon.
 */
package unnamed;

import android.view.View;

final class HuhEmoticonListener implements View.OnClickListener {
	private ShoutListFragment fragment;
	
	HuhEmoticonListener(ShoutListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		this.fragment.entryInput.append(":huh:");
	}
}
