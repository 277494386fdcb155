/*
 * Animation listener for SlideOutNextChapterClickListener: hides the comment failure layout when
 * the animation starts and loads more comments when it ends.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.raltevo.activity.ChapterActivity;

final class SlideOutNextChapterEndListener implements Animation.AnimationListener {
	private SlideOutNextChapterClickListener owner;
	
	SlideOutNextChapterEndListener(SlideOutNextChapterClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onAnimationEnd(Animation parmAnimation) {
		// The page number is read when the animation ends, so if the page changes during the
		// animation, the page after the new one is requested.
		ChapterActivity.loadComments(owner.activity, owner.comicUrl, ChapterActivity.getCommentPage(owner.activity) + 1, false);
	}
	
	@Override
	public final void onAnimationRepeat(Animation parmAnimation) { }
	
	@Override
	public final void onAnimationStart(Animation parmAnimation) {
		ChapterActivity.getCommentFailureLayout(owner.activity).setVisibility(View.GONE);
	}
}
