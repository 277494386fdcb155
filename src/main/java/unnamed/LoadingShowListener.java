/*
 * Makes the series fragment's loading overlay visible as its slide-in animation starts, so the
 * animation can be seen. SeriesResponseHandler.onStart attaches it.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class LoadingShowListener implements Animation.AnimationListener {
	private SeriesResponseHandler responseHandler;
	
	LoadingShowListener(SeriesResponseHandler seriesResponseHandler) {
		responseHandler = seriesResponseHandler;
	}
	
	public final void onAnimationStart(Animation animation) {
		responseHandler.fragment.loadingWrapper.setVisibility(View.VISIBLE);
	}
	
	public final void onAnimationRepeat(Animation animation) {}
	
	public final void onAnimationEnd(Animation animation) {}
}
