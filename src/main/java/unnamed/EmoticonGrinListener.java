/*
 * On click, appends the :grin: code to the end of the fragment's entry field, not at the cursor.
 */
package unnamed;

import android.view.View;

final class EmoticonGrinListener implements View.OnClickListener {
	
	private ShoutListFragment fragment;
	
	EmoticonGrinListener(ShoutListFragment fragment) {this.fragment = fragment;}
	
	@Override
	public final void onClick(final View v) {
		fragment.entryInput.append(":grin:");
	}
	
}
