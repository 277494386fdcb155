/*
 * Hides the series fragment's failure banner as soon as the close button's slide-out animation
 * starts. The close listener is only the route to that fragment.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class SeriesCloseAnimationListener implements Animation.AnimationListener {
	private CloseClickListener4 closeClick;
	
	SeriesCloseAnimationListener(CloseClickListener4 closeClickListener) {
		closeClick = closeClickListener;
	}
	
	public final void onAnimationStart(Animation animation) {
		closeClick.fragment.connectionFailureLayout.setVisibility(View.GONE);
	}
	
	public final void onAnimationRepeat(Animation animation) {}
	
	public final void onAnimationEnd(Animation animation) {}
}
