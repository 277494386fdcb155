/*
 * On any touch of the view, turns auto-scroll on through the purchase fragment's command listener
 * and ignores any error. It returns false so the touch is not consumed and still reaches the
 * view's other handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

final class TouchDismissListener implements View.OnTouchListener {
	private ComicPurchaseFragment fragment;
	
	TouchDismissListener(ComicPurchaseFragment comicPurchaseFragment) {
		this.fragment = comicPurchaseFragment;
	}
	
	public final boolean onTouch(View v, MotionEvent event) {
		try {
			if (fragment.commandListener != null) {
				fragment.commandListener.setAutoScroll(true);
			}
		} catch (Exception ignored) {
			// Do nothing on error
		}
        return false;
    }
}
