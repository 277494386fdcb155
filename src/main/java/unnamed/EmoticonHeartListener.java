/*
 * On click, appends the :heart: code to the end of the fragment's entry field, not at the cursor.
 */
package unnamed;

import android.view.View;

final class EmoticonHeartListener implements View.OnClickListener {
	
	private ShoutListFragment fragment;
	
	EmoticonHeartListener(ShoutListFragment fragment) {this.fragment = fragment;}
	
	@Override
	public final void onClick(final View v) {
		fragment.entryInput.append(":heart:");
	}
	
}
