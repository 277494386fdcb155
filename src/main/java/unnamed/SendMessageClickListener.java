/*
 * On click, passes the fragment and its entry field to ShoutListFragment.postShout, and does
 * nothing if the entry field is null.
 */
package unnamed;

import android.view.View;

final class SendMessageClickListener implements View.OnClickListener {
	private ShoutListFragment fragment;
	
	SendMessageClickListener(ShoutListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v) {
		if (fragment.entryInput != null) {
			ShoutListFragment.postShout(fragment, fragment.entryInput);
		}
	}
}
