/*
 * On click, appends the :shut: code to the end of the fragment's entry field, not at the cursor.
 */
package unnamed;

import android.view.View;

final class EmoticonShutListener implements View.OnClickListener {
	
	private ShoutListFragment fragment;
	
	EmoticonShutListener(ShoutListFragment fragment) {this.fragment = fragment;}
	
	@Override
	public final void onClick(View v) {
		fragment.entryInput.append(":shut:");
	}
}
