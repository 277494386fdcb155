/*
 * On click, appends the :shame: code to the end of the fragment's entry field, not at the cursor.
 */
package unnamed;

import android.view.View;

final class EmoticonShameListener implements View.OnClickListener {
	
	private ShoutListFragment fragment;
	
	EmoticonShameListener(ShoutListFragment fragment) {this.fragment = fragment;}
	
	@Override
	public final void onClick(View v) {
		fragment.entryInput.append(":shame:");
	}

}
