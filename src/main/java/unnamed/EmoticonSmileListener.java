/*
 * On click, appends the :smile: code to the end of the fragment's entry field, not at the cursor.
 */
package unnamed;

import android.view.View;

final class EmoticonSmileListener implements View.OnClickListener {
	
	private ShoutListFragment fragment;
	
	EmoticonSmileListener(ShoutListFragment fragment) {this.fragment = fragment;}

	@Override
	public final void onClick(View v) {
		fragment.entryInput.append(":smile:");
	}
}
