/*
 * On click, appends the :nerd: code to the end of the fragment's entry field, not at the cursor.
 */
package unnamed;

import android.view.View;

final class EmoticonNerdListener implements View.OnClickListener {
	
	private ShoutListFragment fragment;
	
	EmoticonNerdListener(ShoutListFragment fragment) {this.fragment = fragment;}
	
	@Override
	public final void onClick(View v) {
		fragment.entryInput.append(":nerd:");
	}
}
