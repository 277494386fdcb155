/*
 * Appends ":nerd:" to the end of the fragment's entry text when the dialog's ic_emo_nerd icon is
 * clicked.
 */
package unnamed;

import android.view.View;

final class NerdEmoticonListener implements View.OnClickListener {
	private ShoutListFragment fragment;
	
	NerdEmoticonListener(ShoutListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		this.fragment.entryInput.append(":nerd:");
	}
}
