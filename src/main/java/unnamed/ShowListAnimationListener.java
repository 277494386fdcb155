/*
 * Starts ChapterBookLoadHandler's loader slide-in by making the loader wrapper visible when the
 * animation begins; its end and repeat callbacks do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.raltevo.activity.ChapterBookActivity;

final class ShowListAnimationListener implements Animation.AnimationListener {
	private ChapterBookLoadHandler parent;
	ShowListAnimationListener(ChapterBookLoadHandler parent) {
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
		// The wrapper is shown only while the comment dialog is open.
		if (ChapterBookActivity.getCommentDialog(this.parent.activity).isShowing()) {
			ChapterBookActivity.getLoaderWrapper(this.parent.activity).setVisibility(View.VISIBLE);
		}
	}		
}
