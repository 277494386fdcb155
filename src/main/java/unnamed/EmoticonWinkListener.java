/*
 * On click, appends the :wink: code to the end of the fragment's entry field, not at the cursor.
 */
package unnamed;

import android.view.View;

final class EmoticonWinkListener implements View.OnClickListener {
	
	private ShoutListFragment fragment;
	
	EmoticonWinkListener(ShoutListFragment fragment) {this.fragment = fragment;}
	
	@Override
	public final void onClick(View v) {
		fragment.entryInput.append(":wink:");
	}
	
}
