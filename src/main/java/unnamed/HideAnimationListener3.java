/*
 * Listens to the failure panel's slide-out animation started by RetryClickListener7. The panel is
 * hidden when the animation starts, and the showcase is requested again once it ends.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class HideAnimationListener3 implements Animation.AnimationListener {
	private RetryClickListener7 retryListener;
	
	HideAnimationListener3(RetryClickListener7 retryListener) {
		this.retryListener = retryListener;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		retryListener.home.loadShowcase();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {}

	@Override
	public void onAnimationStart(Animation animation) {
		retryListener.home.connectionFailurePanel.setVisibility(View.GONE);
	}
}
