/*
 * Makes the author list's notification panel visible when the animation it listens to starts. The
 * end and repeat callbacks do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class ShowOnStartListener2 implements Animation.AnimationListener
{
	private AuthorListFragment fragment;
	ShowOnStartListener2(AuthorListFragment fragment) {
		this.fragment = fragment;
	}
	public final void onAnimationEnd(Animation animation)
	{
	}

	public final void onAnimationRepeat(Animation animation)
	{
	}

	public final void onAnimationStart(Animation animation)
	{
	  fragment.notificationPanel.setVisibility(View.VISIBLE);
	}
}
