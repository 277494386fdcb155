/*
 * Appends ":frown:" to the end of the fragment's entry text when the dialog's ic_emo_frown icon is
 * clicked.
 */
package unnamed;

import android.view.View;

final class FrownEmoticonListener implements View.OnClickListener {
	private ShoutListFragment fragment;
	
	FrownEmoticonListener(ShoutListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		this.fragment.entryInput.append(":frown:");
	}
}
