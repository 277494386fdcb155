/*
 * Appends ":heart:" to the end of the fragment's entry text when the dialog's ic_emo_heart icon is
 * clicked.
 */
package unnamed;

import android.view.View;

final class HeartEmoticonListener implements View.OnClickListener {
	private ShoutListFragment fragment;
	
	HeartEmoticonListener(ShoutListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		this.fragment.entryInput.append(":heart:");
	}
}
