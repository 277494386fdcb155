/*
 * Makes the fragment's loading overlay visible as the slide-in animation starts, so it is seen
 * from the first frame; end and repeat are ignored.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class LoaderShowAnimationListener implements Animation.AnimationListener {
	private ComicSeriesFragment fragment;

	LoaderShowAnimationListener(ComicSeriesFragment fragment) {
		this.fragment = fragment;
	}

	public final void onAnimationEnd(Animation animation) {

	}

	public final void onAnimationRepeat(Animation animation) {

	}

	public final void onAnimationStart(Animation animation) {
		fragment.loaderWrapper.setVisibility(View.VISIBLE);
	}
}
