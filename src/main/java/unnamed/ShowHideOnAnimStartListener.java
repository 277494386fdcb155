/*
 * Animation listener that hides the chapter's cover image as soon as the animation starts. It
 * skips the step when the activity has no cover image; the repeat and end callbacks do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.raltevo.activity.ChapterActivity;

public final class ShowHideOnAnimStartListener implements Animation.AnimationListener {
	private ChapterActivity activity;
	
	public ShowHideOnAnimStartListener(ChapterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		if (ChapterActivity.getCoverImage(activity) != null) {
			ChapterActivity.getCoverImage(activity).setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) { }
	
	@Override
	public void onAnimationEnd(Animation animation) { }
}
