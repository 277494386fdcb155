/*
 * Makes the fragment's connection-failure banner visible as soon as its slide-in animation starts,
 * so the banner is drawn during the slide; the other callbacks do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class NotificationShowListener implements Animation.AnimationListener {
	private ComicPageFragment owner;
	
	NotificationShowListener(ComicPageFragment owner) {
        this.owner = owner;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		owner.connectionFailureView.setVisibility(View.VISIBLE);
	}		
}
