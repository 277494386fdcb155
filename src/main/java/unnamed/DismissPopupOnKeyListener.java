/*
 * Closes the fragment's emoticon popup when a key event reaches the attached view, if the popup
 * exists and is showing.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

final class DismissPopupOnKeyListener implements View.OnKeyListener {
	
	private ShoutListFragment fragment;
	
	DismissPopupOnKeyListener(ShoutListFragment fragment) {this.fragment = fragment;}
	
	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		if (fragment.emoticonPopup != null && fragment.emoticonPopup.isShowing())
			fragment.emoticonPopup.dismiss();
		
		// Returning false leaves the key event unconsumed, so the view still handles the key
		// normally.
		return false;
	}
	
}
