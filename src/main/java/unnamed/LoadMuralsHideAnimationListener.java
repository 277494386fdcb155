/*
 * Hides the fragment's loader panel with GONE once the slide-out animation started by
 * LoadMuralsResponseHandler.onFinish ends; the start and repeat callbacks do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class LoadMuralsHideAnimationListener implements Animation.AnimationListener {

	private LoadMuralsResponseHandler parent;
	
	LoadMuralsHideAnimationListener(LoadMuralsResponseHandler parent) {
		this.parent = parent;
	}
	
	@Override
	public void onAnimationEnd(Animation arg) {
		this.parent.fragment.loaderWrapper.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation arg) {
		
	}

	@Override
	public void onAnimationStart(Animation arg) {
		
	}

}
