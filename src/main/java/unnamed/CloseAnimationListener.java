/*
 * Hides AuthorDetailFragment's error panel as soon as the slide-out started by CloseClickListener
 * begins; repeat and end do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class CloseAnimationListener implements Animation.AnimationListener {

	private CloseClickListener closeClick;
	
	CloseAnimationListener(CloseClickListener closeClick) {
		this.closeClick = closeClick;
	}
	
	public final void onAnimationStart(Animation animation) {
		closeClick.fragment.notificationPanel.setVisibility(View.GONE);
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationEnd(Animation animation) {
	}
	
}
