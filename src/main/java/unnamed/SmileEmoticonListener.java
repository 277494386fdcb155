/*
 * Appends ":smile:" to the end of the fragment's entry text when the dialog's ic_emo_smile icon is
 * clicked.
 */
package unnamed;

import android.view.View;

final class SmileEmoticonListener implements View.OnClickListener {
	private ShoutListFragment fragment;
	
	SmileEmoticonListener(ShoutListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		this.fragment.entryInput.append(":smile:");
	}
}
