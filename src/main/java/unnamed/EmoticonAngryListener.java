/*
 * On click, appends the :angry: code to the end of the fragment's entry field, not at the cursor.
 */
package unnamed;

import android.view.View;

final class EmoticonAngryListener implements View.OnClickListener {
	
	private ShoutListFragment fragment;
	
	EmoticonAngryListener(ShoutListFragment fragment) {this.fragment = fragment;}
	
	@Override
	public final void onClick(View v) {
		fragment.entryInput.append(":angry:");
	}
	
}
