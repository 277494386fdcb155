package unnamed;

import android.view.View;

/**
 * Bound to the stickingouttongue icon; appends ":tounge:" after existing entry text.
 */
final class TongueEmoticonListener implements View.OnClickListener {
	private ShoutListFragment fragment;
	
	TongueEmoticonListener(ShoutListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v) {
		this.fragment.entryInput.append(":tounge:");
	}
}
