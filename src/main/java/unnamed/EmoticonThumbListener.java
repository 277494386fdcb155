/*
 * On click, appends the :thumb: code to the end of the fragment's entry field, not at the cursor.
 */
package unnamed;

import android.view.View;

final class EmoticonThumbListener implements View.OnClickListener {
	
	private ShoutListFragment fragment;
	
	EmoticonThumbListener(ShoutListFragment fragment) {this.fragment = fragment;}
	
	@Override
	public final void onClick(View v) {
		fragment.entryInput.append(":thumb:");
	}
}
