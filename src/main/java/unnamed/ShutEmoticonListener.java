/*
 * Appends ":shut:" to the end of the entry text; the emoticon dialog binds it to the
 * ic_emo_lipsaresealed icon.
 */
package unnamed;

import android.view.View;

final class ShutEmoticonListener implements View.OnClickListener {
	private ShoutListFragment fragment;
	
	ShutEmoticonListener(ShoutListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		this.fragment.entryInput.append(":shut:");
	}
}
