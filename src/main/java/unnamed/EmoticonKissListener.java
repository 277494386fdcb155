/*
 * On click, appends the :kiss: code to the end of the fragment's entry field, not at the cursor.
 */
package unnamed;

import android.view.View;

final class EmoticonKissListener implements View.OnClickListener {
	
	private ShoutListFragment fragment;
	
	EmoticonKissListener(ShoutListFragment fragment) {this.fragment = fragment;}
	
	@Override
	public final void onClick(final View v) {
		fragment.entryInput.append(":kiss:");
	}
	
}
