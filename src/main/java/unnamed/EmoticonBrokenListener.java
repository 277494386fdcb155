/*
 * On click, appends the :broken: code to the end of the fragment's entry field, not at the cursor.
 */
package unnamed;

import android.view.View;

final class EmoticonBrokenListener implements View.OnClickListener {
	
	private ShoutListFragment fragment;
	
	EmoticonBrokenListener(ShoutListFragment fragment) {this.fragment = fragment;}
	
	@Override
	public final void onClick(View v) {
		fragment.entryInput.append(":broken:");
	}
	
}
