/*
 * On click, appends the :pirate: code to the end of the fragment's entry field, not at the cursor.
 */
package unnamed;

import android.view.View;

final class EmoticonPirateListener implements View.OnClickListener {
	
	private ShoutListFragment fragment;
	
	EmoticonPirateListener(ShoutListFragment fragment) {this.fragment = fragment;}
	
	@Override
	public final void onClick(View v) {
		fragment.entryInput.append(":pirate:");
	}
}
