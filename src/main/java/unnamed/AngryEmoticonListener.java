/*
 * Appends ":angry:" to the end of the fragment's entry text when the ic_emo_angry icon in the
 * emoticon dialog is clicked.
 */
package unnamed;

import android.view.View;

final class AngryEmoticonListener implements View.OnClickListener {
	private ShoutListFragment fragment;
	
	AngryEmoticonListener(ShoutListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v) {
		this.fragment.entryInput.append(":angry:");
	}
}
