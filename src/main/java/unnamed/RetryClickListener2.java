/*
 * Handles the retry button on AuthorDetailFragment's error panel by sliding the panel out, with
 * the reload left to RetryAnimationListener's end callback.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.raltevo.mnc.R;

final class RetryClickListener2 implements View.OnClickListener {
	
	/**
	 * Read by RetryAnimationListener.
	 */
	final AuthorDetailFragment fragment;
	
	RetryClickListener2(AuthorDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	public final void onClick(View v) {
		try {
			Animation animSlideOut = AnimationUtils.loadAnimation(fragment.context, R.anim.slide_out_bottom);
			fragment.notificationPanel.setAnimation(animSlideOut);
			animSlideOut.setAnimationListener(new RetryAnimationListener(this));
			fragment.notificationPanel.startAnimation(animSlideOut);
		} catch (Exception e) {
			// Without the animation the panel is hidden and the author reloaded here, so a retry
			// reloads either way.
			fragment.notificationPanel.setVisibility(View.GONE);
			fragment.loadAuthor();
		}
	}
	
}
