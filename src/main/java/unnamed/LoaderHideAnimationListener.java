/*
 * Hides the fragment's loading overlay once the slide-out animation ends, so it stays visible
 * while animating; start and repeat are ignored.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class LoaderHideAnimationListener implements Animation.AnimationListener {
	private ComicSeriesFragment fragment;

	LoaderHideAnimationListener(ComicSeriesFragment fragment) {
		this.fragment = fragment;
	}

	public final void onAnimationEnd(Animation animation) {
		fragment.loaderWrapper.setVisibility(View.GONE);
	}

	public final void onAnimationRepeat(Animation animation) {

	}

	public final void onAnimationStart(Animation animation) {

	}
}
