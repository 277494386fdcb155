/*
 * Appends ":sob:" to the end of the entry text; the emoticon dialog binds it to the ic_emo_sick
 * icon.
 */
package unnamed;

import android.view.View;

final class SobEmoticonListener implements View.OnClickListener {
	private ShoutListFragment fragment;
	
	SobEmoticonListener(ShoutListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		this.fragment.entryInput.append(":sob:");
	}
}
