/*
 * On a click, slides the author list's notification panel out with a bottom slide animation whose
 * listener hides the panel as soon as the animation starts. If loading or starting the animation
 * throws, the panel is hidden at once instead.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.raltevo.mnc.R;

final class AnimateOutClickListener implements View.OnClickListener
{
	final AuthorListFragment fragment;
	AnimateOutClickListener(AuthorListFragment fragment)
	{
		this.fragment = fragment;
	}
	public final void onClick(View view)
	{
		try
		{
			Animation animation = AnimationUtils.loadAnimation(fragment.context, R.anim.slide_out_bottom);
			fragment.notificationPanel.setAnimation(animation);
			animation.setAnimationListener(new HideOnStartListener(this));
			fragment.notificationPanel.startAnimation(animation);
			return;
		}
		catch (Exception e)
		{
			fragment.notificationPanel.setVisibility(View.GONE);
		}
	}
}
