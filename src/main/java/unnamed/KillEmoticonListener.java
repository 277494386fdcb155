/*
 * Appends ":kill:" to the end of the entry text; the emoticon dialog binds it to the
 * ic_emo_veryangry icon.
 */
package unnamed;

import android.view.View;

final class KillEmoticonListener implements View.OnClickListener {
	private ShoutListFragment fragment;
	
	KillEmoticonListener(ShoutListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		this.fragment.entryInput.append(":kill:");
	}
}
