/*
 * Makes the fragment's connection-failure panel visible when the animation it listens to starts,
 * so the panel appears during the animation rather than after it; the other callbacks do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class ShowFragmentAnimationListener implements Animation.AnimationListener {

	private ShoutListFragment fragment;
	
	ShowFragmentAnimationListener(ShoutListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onAnimationEnd(Animation arg) {}

	@Override
	public void onAnimationRepeat(Animation arg) {}

	@Override
	public void onAnimationStart(Animation arg) {
		fragment.connectionFailurePanel.setVisibility(View.VISIBLE);
	}

}
