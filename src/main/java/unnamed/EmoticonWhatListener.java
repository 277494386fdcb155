/*
 * On click, appends the :what: code to the end of the fragment's entry field, not at the cursor.
 */
package unnamed;

import android.view.View;

final class EmoticonWhatListener implements View.OnClickListener {
	
	private ShoutListFragment fragment;
	
	EmoticonWhatListener(ShoutListFragment fragment) {this.fragment = fragment;}
	
	@Override
	public final void onClick(final View v) {
		fragment.entryInput.append(":what:");
	}
	
}
