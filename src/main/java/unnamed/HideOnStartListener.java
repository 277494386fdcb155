/*
 * Hides the author list's notification panel as soon as its slide-out animation starts; the end
 * and repeat callbacks do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class HideOnStartListener implements Animation.AnimationListener
{
	private AnimateOutClickListener parent;
	HideOnStartListener(AnimateOutClickListener parent) {
		this.parent = parent;
	}
	public final void onAnimationEnd(Animation animation)
	{
	}
	public final void onAnimationRepeat(Animation animation)
	{
	}
	public final void onAnimationStart(Animation animation)
	{
	  parent.fragment.notificationPanel.setVisibility(View.GONE);
	}
}
