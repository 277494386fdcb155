/*
 * On click, appends the :huh: code to the end of the fragment's entry field, not at the cursor.
 */
package unnamed;

import android.view.View;

final class EmoticonHuhListener implements View.OnClickListener {
	
	private ShoutListFragment fragment;
	
	EmoticonHuhListener(ShoutListFragment fragment) {this.fragment = fragment;}
	
	@Override
	public final void onClick(View v) {
		fragment.entryInput.append(":huh:");
	}
}
