/*
 * Appends ":pirate:" to the end of the fragment's entry text when the dialog's ic_emo_pirate icon
 * is clicked.
 */
package unnamed;

import android.view.View;

final class PirateEmoticonListener implements View.OnClickListener {
	private ShoutListFragment fragment;
	
	PirateEmoticonListener(ShoutListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		this.fragment.entryInput.append(":pirate:");
	}
}
