/*
 * On click, appends the :cry: code to the end of the fragment's entry field, not at the cursor.
 */
package unnamed;

import android.view.View;

final class EmoticonCryListener implements View.OnClickListener {
	
	private ShoutListFragment fragment;
	
	EmoticonCryListener(ShoutListFragment fragment) {this.fragment = fragment;}
	
	@Override
	public final void onClick(View v) {
		fragment.entryInput.append(":cry:");
	}
	
}
