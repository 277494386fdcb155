/*
 * On click, appends the :cool: code to the end of the fragment's entry field, not at the cursor.
 */
package unnamed;

import android.view.View;

final class EmoticonCoolListener implements View.OnClickListener {
	
	private ShoutListFragment fragment;
	
	EmoticonCoolListener(ShoutListFragment fragment) {this.fragment = fragment;}
	
	@Override
	public final void onClick(final View v) {
		fragment.entryInput.append(":cool:");
	}
	
}
