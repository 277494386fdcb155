/*
 * Closes the fragment's emoticon popup when the attached view is clicked, and does nothing if
 * there is no popup or it is already hidden.
 */
package unnamed;

import android.view.View;

final class DismissPopupClickListener implements View.OnClickListener {
	
	private ShoutListFragment fragment;
	
	DismissPopupClickListener(ShoutListFragment fragment) {this.fragment = fragment;}
	
	@Override
	public final void onClick(View v) {
		if (fragment.emoticonPopup != null && fragment.emoticonPopup.isShowing())
        	fragment.emoticonPopup.dismiss();
	}
	
}
