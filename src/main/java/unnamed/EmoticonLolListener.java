/*
 * On click, appends the :lol: code to the end of the fragment's entry field, not at the cursor.
 */
package unnamed;

import android.view.View;

final class EmoticonLolListener implements View.OnClickListener {
	
	private ShoutListFragment fragment;
	
	EmoticonLolListener(ShoutListFragment fragment) {this.fragment = fragment;}
	
	@Override
	public final void onClick(View v) {
		fragment.entryInput.append(":lol:");
	}
}
