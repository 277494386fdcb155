/*
 * On click, appends the :giggling: code to the end of the fragment's entry field, not at the
 * cursor.
 */
package unnamed;

import android.view.View;

final class EmoticonGigglingListener implements View.OnClickListener {
	
	private ShoutListFragment fragment;
	
	EmoticonGigglingListener(ShoutListFragment fragment) {this.fragment = fragment;}
	
	@Override
	public final void onClick(View v) {
		fragment.entryInput.append(":giggling:");
	}
}
