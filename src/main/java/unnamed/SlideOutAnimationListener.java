/*
 * Drives the retry started by SlideOutClickListener2: it hides the connection-failure view when
 * the slide-out begins, and requests comment page current + 1 once the slide-out ends.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.raltevo.activity.ChapterBookActivity;

final class SlideOutAnimationListener implements Animation.AnimationListener {
	private SlideOutClickListener2 parent;
	SlideOutAnimationListener(SlideOutClickListener2 parent) {
		this.parent = parent;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// The request is made at animation end, so the reload starts only after the failure view
		// has slid away.
		ChapterBookActivity.loadCommentPage(this.parent.activity, this.parent.url, ChapterBookActivity.getCurrentPage(this.parent.activity)+1, false);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {		
	}

	@Override
	public final void onAnimationStart(Animation animation) {		
		ChapterBookActivity.getConnectionFailureView(this.parent.activity).setVisibility(View.GONE);
	}			
}
