/*
 * Animation listener that hides the chapter's loader wrapper as soon as the animation starts. It
 * skips the step when no wrapper exists; the repeat and end callbacks do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.raltevo.activity.ChapterActivity;

public final class ShowHideOnAnimStartListenerTwo implements Animation.AnimationListener {
	private ChapterActivity activity;
	
	public ShowHideOnAnimStartListenerTwo(ChapterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		if (ChapterActivity.getLoaderWrapper(activity) != null) {
			ChapterActivity.getLoaderWrapper(activity).setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) { }
	
	@Override
	public void onAnimationEnd(Animation animation) { }
}
