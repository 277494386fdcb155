/*
 * On click, appends the :frown: code to the end of the fragment's entry field, not at the cursor.
 */
package unnamed;

import android.view.View;

final class EmoticonFrownListener implements View.OnClickListener {
	
	private ShoutListFragment fragment;
	
	EmoticonFrownListener(ShoutListFragment fragment) {this.fragment = fragment;}
	
	@Override
	public final void onClick(final View v) {
		fragment.entryInput.append(":frown:");
	}
	
}
