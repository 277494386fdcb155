/*
 * On click, appends the :kill: code to the end of the fragment's entry field, not at the cursor.
 */
package unnamed;

import android.view.View;

final class EmoticonKillListener implements View.OnClickListener {
	
	private ShoutListFragment fragment;
	
	EmoticonKillListener(ShoutListFragment fragment) {this.fragment = fragment;}
	
	@Override
	public final void onClick(View v) {
		fragment.entryInput.append(":kill:");
	}

}
