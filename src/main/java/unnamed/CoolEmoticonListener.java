/*
 * On click, adds ":cool:" after any existing entry text; the emoticon dialog attaches it to the
 * ic_emo_hot icon.
 */
package unnamed;

import android.view.View;

final class CoolEmoticonListener implements View.OnClickListener {
	private ShoutListFragment fragment;
	
	CoolEmoticonListener(ShoutListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		this.fragment.entryInput.append(":cool:");
	}
}
