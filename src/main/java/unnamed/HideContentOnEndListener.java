/*
 * Hides the author list loader when its slide-out animation ends, so the loader stays visible
 * while it slides. The null check covers a fragment with no loader view.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class HideContentOnEndListener implements Animation.AnimationListener
{
	private ComicPageResponseHandler handler;
	HideContentOnEndListener(ComicPageResponseHandler handler) {
		this.handler = handler;
	}
	public final void onAnimationEnd(Animation animation)
	{
	  if (handler.fragment.loaderWrapper != null) {
	    handler.fragment.loaderWrapper.setVisibility(View.GONE);
	  }
	}

	public final void onAnimationRepeat(Animation animation)
	{
	}

	public final void onAnimationStart(Animation animation)
	{
	}
}
