/*
 * On click, appends the :sob: code to the end of the fragment's entry field, not at the cursor.
 */
package unnamed;

import android.view.View;

final class EmoticonSobListener implements View.OnClickListener {
	
	private ShoutListFragment fragment;
	
	EmoticonSobListener(ShoutListFragment fragment) {this.fragment = fragment;}
	
	@Override
	public final void onClick(View v) {
		fragment.entryInput.append(":sob:");
	}
	
}
