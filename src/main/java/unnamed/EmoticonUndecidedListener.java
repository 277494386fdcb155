/*
 * On click, appends the :undecided: code to the end of the fragment's entry field, not at the
 * cursor.
 */
package unnamed;

import android.view.View;

final class EmoticonUndecidedListener implements View.OnClickListener {
	
	private ShoutListFragment fragment;
	
	EmoticonUndecidedListener(ShoutListFragment fragment) {this.fragment = fragment;}
	
	@Override
	public final void onClick(View v) {
		fragment.entryInput.append(":undecided:");
	}
	
}
