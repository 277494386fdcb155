/*
 * On click, appends the :timpuk: code to the end of the fragment's entry field, not at the cursor.
 */
package unnamed;

import android.view.View;

final class EmoticonTimpukListener implements View.OnClickListener {
	
	private ShoutListFragment fragment;
	
	EmoticonTimpukListener(ShoutListFragment fragment) {this.fragment = fragment;}
	
	@Override
	public final void onClick(View v) {
		fragment.entryInput.append(":timpuk:");
	}
}
