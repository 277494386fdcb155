/*
 * Appends ":yum:" to the end of the fragment's entry text when the dialog's ic_emo_yum icon is
 * clicked.
 */
package unnamed;

import android.view.View;

final class YumEmoticonListener implements View.OnClickListener {
	private ShoutListFragment fragment;
	
	YumEmoticonListener(ShoutListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v) {
		this.fragment.entryInput.append(":yum:");
	}
}
