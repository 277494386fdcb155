/*
 * Animation callback for PanelHideClickListener's slide-out: the connection-failure panel is set
 * to GONE as soon as the animation starts, and the end and repeat callbacks do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class PanelHideAnimationListener implements Animation.AnimationListener {
	private PanelHideClickListener owner;
	
	PanelHideAnimationListener(PanelHideClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// Do nothing
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
		// Do nothing
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		owner.fragment.connectionFailurePanel.setVisibility(View.GONE);
	}
}
