/*
 * Retry button handler for a failed comment load. It slides the connection-failure view out, and
 * SlideOutAnimationListener hides the view and then requests the next page. If the animation
 * cannot be loaded or started, the catch hides the view and requests the page directly, so the
 * retry happens either way.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.raltevo.activity.ChapterBookActivity;
import com.raltevo.mnc.R;

public final class SlideOutClickListener2 implements View.OnClickListener {
	/**
	 * Package-visible, like url, so that SlideOutAnimationListener can use both for the reload.
	 */
	final ChapterBookActivity activity;
	final String url;
	public SlideOutClickListener2(ChapterBookActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public final void onClick(View v) {
		try {
			Animation slideAnim=AnimationUtils.loadAnimation(this.activity, R.anim.slide_out_bottom);
			ChapterBookActivity.getConnectionFailureView(this.activity).setAnimation(slideAnim);
			slideAnim.setAnimationListener(new SlideOutAnimationListener(this));
			ChapterBookActivity.getConnectionFailureView(this.activity).startAnimation(slideAnim);
		} catch (Exception e) {
			ChapterBookActivity.getConnectionFailureView(activity).setVisibility(View.GONE);
			// Same request as the listener makes: current page + 1 from url.
			ChapterBookActivity.loadCommentPage(activity, url, ChapterBookActivity.getCurrentPage(this.activity)+1, false);
		}
	}
}
