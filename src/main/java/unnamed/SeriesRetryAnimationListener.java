/*
 * Hides the failure banner as the retry slide-out starts, and requests the series again once the
 * animation ends. fetchSeriesDetail needs the fragment to still be attached at that point.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class SeriesRetryAnimationListener implements Animation.AnimationListener {
	private RetryClickListener4 retryClick;
	
	SeriesRetryAnimationListener(RetryClickListener4 retryClickListener) {
		retryClick = retryClickListener;
	}
	
	public final void onAnimationStart(Animation animation) {
		retryClick.fragment.connectionFailureLayout.setVisibility(View.GONE);
	}
	
	public final void onAnimationRepeat(Animation animation) {}
	
	public final void onAnimationEnd(Animation animation) {
		retryClick.fragment.fetchSeriesDetail();
	}
}
