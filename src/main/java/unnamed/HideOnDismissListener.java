/*
 * When the popup window it is registered on is dismissed, hides the fragment's emoticon box with
 * GONE, so the box stops taking layout space.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

final class HideOnDismissListener implements PopupWindow.OnDismissListener {
	
	private ShoutListFragment fragment;
	
	HideOnDismissListener(ShoutListFragment fragment) {this.fragment = fragment;}
	
	@Override
	public final void onDismiss() {
		fragment.emoticonBox.setVisibility(View.GONE);
	}
	
}
