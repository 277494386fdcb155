/*
 * Appends ":grin:" to the end of the fragment's entry text when the dialog's ic_emo_grin icon is
 * clicked.
 */
package unnamed;

import android.view.View;

final class GrinEmoticonListener implements View.OnClickListener {
	private ShoutListFragment fragment;
	
	GrinEmoticonListener(ShoutListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		this.fragment.entryInput.append(":grin:");
	}
}
