/*
 * On click, appends the :boom: code to the end of the fragment's entry field, not at the cursor.
 */
package unnamed;

import android.view.View;

final class EmoticonBoomListener implements View.OnClickListener {
	
	private ShoutListFragment fragment;
	
	EmoticonBoomListener(ShoutListFragment fragment) {this.fragment = fragment;}
	
	@Override
	public final void onClick(View v) {
		fragment.entryInput.append(":boom:");
	}
	
}
