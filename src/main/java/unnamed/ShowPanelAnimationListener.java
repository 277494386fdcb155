/*
 * Makes AuthorDetailFragment's error panel visible as the slide-in starts, so the panel is drawn
 * while it slides; repeat and end do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class ShowPanelAnimationListener implements Animation.AnimationListener {

	private AuthorDetailFragment fragment;
	
	ShowPanelAnimationListener(AuthorDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	public final void onAnimationStart(Animation animation) {
		fragment.notificationPanel.setVisibility(View.VISIBLE);
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationEnd(Animation animation) {
	}
	
}
