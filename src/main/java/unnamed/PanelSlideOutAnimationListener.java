/*
 * Animation callback for PanelSlideOutClickListener: hides the connection-failure panel when the
 * slide-out starts and, once it ends, asks the fragment to load page + 1 under the same parentId.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class PanelSlideOutAnimationListener implements Animation.AnimationListener {
	private PanelSlideOutClickListener owner;
	
	PanelSlideOutAnimationListener(PanelSlideOutClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		owner.fragment.loadPage(owner.fragment.parentId, owner.fragment.page + 1);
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
