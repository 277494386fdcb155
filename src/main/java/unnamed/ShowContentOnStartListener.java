/*
 * Makes the author list loader visible as soon as its slide-in animation starts, so the slide can
 * be seen; the end and repeat callbacks do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class ShowContentOnStartListener implements Animation.AnimationListener
{
	private ComicPageResponseHandler handler;
	ShowContentOnStartListener(ComicPageResponseHandler handler) {
		this.handler = handler;
	}
	public final void onAnimationEnd(Animation animation)
	{
	}

	public final void onAnimationRepeat(Animation animation)
	{
	}

	public final void onAnimationStart(Animation animation)
	{
	  handler.fragment.loaderWrapper.setVisibility(View.VISIBLE);
	}
}
