/*
 * Animation listener that sets the connection-failure view to VISIBLE when the animation starts,
 * so the view is drawn during its slide-in; its end and repeat callbacks do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.raltevo.activity.ChapterBookActivity;

public final class ShowAnimationListener implements Animation.AnimationListener {
	private ChapterBookActivity activity;
	public ShowAnimationListener(ChapterBookActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {		
	}

	@Override
	public final void onAnimationStart(Animation animation) {		
		ChapterBookActivity.getConnectionFailureView(this.activity).setVisibility(View.VISIBLE);
	}		
}
