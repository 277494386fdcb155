/*
 * Animation listener that makes the comment failure layout visible when the animation starts. The
 * layout is not null-checked, so it must exist before the animation runs.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.raltevo.activity.ChapterActivity;

public final class ShowOnAnimStartListener implements Animation.AnimationListener {
	private ChapterActivity activity;
	
	public ShowOnAnimStartListener(ChapterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		ChapterActivity.getCommentFailureLayout(activity).setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) { }
	
	@Override
	public void onAnimationEnd(Animation animation) { }
}
