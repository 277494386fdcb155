/*
 * Appends ":cry:" to the end of the fragment's entry text when the dialog's ic_emo_crying icon is
 * clicked.
 */
package unnamed;

import android.view.View;

final class CryEmoticonListener implements View.OnClickListener {
	private ShoutListFragment fragment;
	
	CryEmoticonListener(ShoutListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		this.fragment.entryInput.append(":cry:");
	}
}
