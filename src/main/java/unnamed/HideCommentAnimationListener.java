/*
 * Finishes CommentPostHandler2's loader slide-out by setting the loader wrapper to GONE when the
 * animation ends; its start and repeat callbacks do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.raltevo.activity.ChapterBookActivity;

final class HideCommentAnimationListener implements Animation.AnimationListener {
	private CommentPostHandler2 parent;
	HideCommentAnimationListener(CommentPostHandler2 parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) {
		// If the comment dialog closed before the animation ended, the wrapper's visibility is
		// left unchanged.
		if (ChapterBookActivity.getCommentDialog(this.parent.activity).isShowing()) {
			ChapterBookActivity.getLoaderWrapper(this.parent.activity).setVisibility(View.GONE);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {		
	}

	@Override
	public final void onAnimationStart(Animation animation) {			
	}			
}
