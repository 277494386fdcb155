/*
 * Animation listener for the slide-out started by HideClickListener: it sets the
 * connection-failure view to GONE as soon as the animation starts, and its end and repeat
 * callbacks do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.raltevo.activity.ChapterBookActivity;

final class HideAnimationListener implements Animation.AnimationListener {
	private HideClickListener parent;
	HideAnimationListener(HideClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) {		
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {	
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		ChapterBookActivity.getConnectionFailureView(this.parent.activity).setVisibility(View.GONE);		
	}			
}
