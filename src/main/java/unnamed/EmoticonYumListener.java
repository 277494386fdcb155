/*
 * On click, appends the :yum: code to the end of the fragment's entry field, not at the cursor.
 */
package unnamed;

import android.view.View;

final class EmoticonYumListener implements View.OnClickListener {
	
	private ShoutListFragment fragment;
	
	EmoticonYumListener(ShoutListFragment fragment) {this.fragment = fragment;}
	
	@Override
	public final void onClick(View v) {
		fragment.entryInput.append(":yum:");
	}
	
}
