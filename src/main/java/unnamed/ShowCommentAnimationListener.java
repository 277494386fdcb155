/*
 * Starts CommentPostHandler2's loader slide-in by making the loader wrapper visible when the
 * animation begins; its end and repeat callbacks do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.raltevo.activity.ChapterBookActivity;

final class ShowCommentAnimationListener implements Animation.AnimationListener {	
	private CommentPostHandler2 parent;
	ShowCommentAnimationListener(CommentPostHandler2 parent) {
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
		// Only while the comment dialog is showing, so a closed dialog's wrapper is left alone.
		if (ChapterBookActivity.getCommentDialog(this.parent.activity).isShowing()) {
			ChapterBookActivity.getLoaderWrapper(this.parent.activity).setVisibility(View.VISIBLE);
		}
	}		
}
