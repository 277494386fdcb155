package unnamed;

import android.view.View;

/**
 * Appends ":tounge:" to the end of the entry text, not at the cursor.
 */
final class EmoticonTongueListener implements View.OnClickListener {
	
	private ShoutListFragment fragment;
	
	EmoticonTongueListener(ShoutListFragment fragment) {this.fragment = fragment;}
	
	@Override
	public final void onClick(View v) {
		fragment.entryInput.append(":tounge:");
	}
}
