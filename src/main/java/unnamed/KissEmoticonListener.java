/*
 * Appends ":kiss:" to the end of the fragment's entry text when the dialog's ic_emo_kiss icon is
 * clicked.
 */
package unnamed;

import android.view.View;

final class KissEmoticonListener implements View.OnClickListener {
	private ShoutListFragment fragment;
	
	KissEmoticonListener(ShoutListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		this.fragment.entryInput.append(":kiss:");
	}
}
