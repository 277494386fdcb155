/*
 * On click, appends the :no: code to the end of the fragment's entry field, not at the cursor.
 */
package unnamed;

import android.view.View;

final class EmoticonNoListener implements View.OnClickListener {
	
	private ShoutListFragment fragment;
	
	EmoticonNoListener(ShoutListFragment fragment) {this.fragment = fragment;}
	
	@Override
	public final void onClick(View v) {
		fragment.entryInput.append(":no:");
	}
	
}
