/*
 * Makes the fragment's loader panel visible as soon as the slide-in animation started by
 * LoadMuralsResponseHandler.onStart begins; the end and repeat callbacks do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class LoadMuralsShowAnimationListener implements Animation.AnimationListener {

	private LoadMuralsResponseHandler parent;

	LoadMuralsShowAnimationListener(LoadMuralsResponseHandler parent) {
		this.parent = parent;	
	}

	@Override
	public void onAnimationEnd(Animation arg) {};

	@Override
	public void onAnimationRepeat(Animation arg) { }

	@Override
	public void onAnimationStart(Animation arg) {
		this.parent.fragment.loaderWrapper.setVisibility(View.VISIBLE);	
	}

}
