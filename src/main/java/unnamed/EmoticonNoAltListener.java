/*
 * On click, appends the :no: code to the end of the fragment's entry field, not at the cursor.
 */
package unnamed;

import android.view.View;

final class EmoticonNoAltListener implements View.OnClickListener {
	
	private ShoutListFragment fragment;
	
	EmoticonNoAltListener(ShoutListFragment fragment) {this.fragment = fragment;}
	
	@Override
	public final void onClick(View v) {
		fragment.entryInput.append(":no:");
	}
	
}
