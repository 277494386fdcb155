/*
 * Appends ":wink:" to the end of the fragment's entry text when the dialog's ic_emo_wink icon is
 * clicked.
 */
package unnamed;

import android.view.View;

final class WinkEmoticonListener implements View.OnClickListener {
	private ShoutListFragment fragment;
	
	WinkEmoticonListener(ShoutListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v) {
		this.fragment.entryInput.append(":wink:");
	}
}
