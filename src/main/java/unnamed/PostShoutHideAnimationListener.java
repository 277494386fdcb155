/*
 * Hides the fragment's loader panel with GONE when the slide-out animation started by
 * PostShoutResponseHandler.onFinish ends; the other callbacks do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class PostShoutHideAnimationListener implements Animation.AnimationListener {

	private PostShoutResponseHandler parent;
	
	PostShoutHideAnimationListener(PostShoutResponseHandler parent) {
		this.parent = parent;
	}

	@Override
	public void onAnimationEnd(Animation arg) {
		parent.fragment.loaderWrapper.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation arg) {
		
	}

	@Override
	public void onAnimationStart(Animation arg) {
		
	}

}
