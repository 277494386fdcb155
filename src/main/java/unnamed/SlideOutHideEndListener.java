/*
 * Listener attached by SlideOutHideClickListener: it sets the comment failure layout to GONE at
 * animation start, reaching the activity through its owner, and ignores the end and repeat
 * callbacks.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.raltevo.activity.ChapterActivity;

final class SlideOutHideEndListener implements Animation.AnimationListener {
	private SlideOutHideClickListener owner;
	
	SlideOutHideEndListener(SlideOutHideClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onAnimationEnd(Animation parmAnimation) {
		
	}
	
	@Override
	public final void onAnimationRepeat(Animation parmAnimation) { }
	
	@Override
	public final void onAnimationStart(Animation parmAnimation) {
		ChapterActivity.getCommentFailureLayout(owner.activity).setVisibility(View.GONE);
	}
}
