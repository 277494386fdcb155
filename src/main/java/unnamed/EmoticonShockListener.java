/*
 * On click, appends the :shock: code to the end of the fragment's entry field, not at the cursor.
 */
package unnamed;

import android.view.View;

final class EmoticonShockListener implements View.OnClickListener {
	
	private ShoutListFragment fragment;
	
	EmoticonShockListener(ShoutListFragment fragment) {this.fragment = fragment;}
	
	@Override
	public final void onClick(final View v) {
		fragment.entryInput.append(":shock:");
	}
	
}
