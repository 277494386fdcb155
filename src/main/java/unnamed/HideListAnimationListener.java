/*
 * Finishes ChapterBookLoadHandler's loader slide-out by setting the loader wrapper to GONE when
 * the animation ends; its start and repeat callbacks do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.raltevo.activity.ChapterBookActivity;

final class HideListAnimationListener implements Animation.AnimationListener {
	private ChapterBookLoadHandler parent;
	HideListAnimationListener(ChapterBookLoadHandler parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) {
		// The wrapper is touched only while the comment dialog is still showing.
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
