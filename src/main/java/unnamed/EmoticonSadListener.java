/*
 * On click, appends the :sad: code to the end of the fragment's entry field, not at the cursor.
 */
package unnamed;

import android.view.View;

final class EmoticonSadListener implements View.OnClickListener {
	
	private ShoutListFragment fragment;
	
	EmoticonSadListener(ShoutListFragment fragment) {this.fragment = fragment;}
	
	@Override
	public final void onClick(View v) {
		fragment.entryInput.append(":sad:");
	}
}
