/*
 * Appends ":undecided:" to the end of the fragment's entry text when the dialog's ic_emo_undecided
 * icon is clicked.
 */
package unnamed;

import android.view.View;

final class UndecidedEmoticonListener implements View.OnClickListener {
	private ShoutListFragment fragment;
	
	UndecidedEmoticonListener(ShoutListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		this.fragment.entryInput.append(":undecided:");
	}
}
