/*
 * On click, appends the :fyuuh: code to the end of the fragment's entry field, not at the cursor.
 */
package unnamed;

import android.view.View;

final class EmoticonFyuuhListener implements View.OnClickListener {
	
	private ShoutListFragment fragment;
	
	EmoticonFyuuhListener(ShoutListFragment fragment) {this.fragment = fragment;}
	
	@Override
	public final void onClick(View v) {
		fragment.entryInput.append(":fyuuh:");
	}
	
}
