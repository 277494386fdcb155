/*
 * Finishes a retry on AuthorDetailFragment's error panel: it hides the panel when the slide-out
 * begins and calls loadAuthor when it ends.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class RetryAnimationListener implements Animation.AnimationListener {
	
	private RetryClickListener2 retryClick;
	
	RetryAnimationListener(RetryClickListener2 retryClick) {
		this.retryClick = retryClick;
	}
	
	public final void onAnimationStart(Animation animation) {
		retryClick.fragment.notificationPanel.setVisibility(View.GONE);
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationEnd(Animation animation) {
		retryClick.fragment.loadAuthor();
	}
}
