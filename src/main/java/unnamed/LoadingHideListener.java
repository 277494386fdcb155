/*
 * Hides the series fragment's loading overlay once the slide-out animation ends, so the overlay
 * stays visible while it animates away. The response handler is only the route to that fragment.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class LoadingHideListener implements Animation.AnimationListener {
	private SeriesResponseHandler responseHandler;
	
	LoadingHideListener(SeriesResponseHandler seriesResponseHandler) {
		responseHandler = seriesResponseHandler;
	}
	
	public final void onAnimationStart(Animation animation) {}
	
	public final void onAnimationRepeat(Animation animation) {}
	
	public final void onAnimationEnd(Animation animation) {
		responseHandler.fragment.loadingWrapper.setVisibility(View.GONE);
	}
}
