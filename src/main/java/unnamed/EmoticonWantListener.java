/*
 * On click, appends the :want: code to the end of the fragment's entry field, not at the cursor.
 */
package unnamed;

import android.view.View;

final class EmoticonWantListener implements View.OnClickListener {
	
	private ShoutListFragment fragment;
	
	EmoticonWantListener(ShoutListFragment fragment) {this.fragment = fragment;}
	
	@Override
	public final void onClick(final View v) {
		fragment.entryInput.append(":want:");
	}
	
}
