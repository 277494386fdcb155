/*
 * On click, appends the :lamp: code to the end of the fragment's entry field, not at the cursor.
 */
package unnamed;

import android.view.View;

final class EmoticonLampListener implements View.OnClickListener {
	
	private ShoutListFragment fragment;
	
	EmoticonLampListener(ShoutListFragment fragment) {this.fragment = fragment;}
	
	@Override
	public final void onClick(View v) {
		fragment.entryInput.append(":lamp:");
	}
}
