/*
 * On click, appends the :two: code to the end of the fragment's entry field, not at the cursor.
 */
package unnamed;

import android.view.View;

final class EmoticonTwoListener implements View.OnClickListener {
	
	private ShoutListFragment fragment;
	
	EmoticonTwoListener(ShoutListFragment fragment) {this.fragment = fragment;}
	
	@Override
	public final void onClick(View v) {
		fragment.entryInput.append(":two:");
	}
	
}
