/*
 * Handles the retry button on AuthorListFragment's error panel by sliding the panel out and
 * leaving the reload to ListRetryAnimationListener's end callback.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.raltevo.mnc.R;

final class ListRetryClickListener implements View.OnClickListener {
	
	/**
	 * Read by ListRetryAnimationListener.
	 */
	final AuthorListFragment fragment;
	
	ListRetryClickListener(AuthorListFragment fragment) {
		this.fragment = fragment;
	}
	
	public final void onClick(View v) {
		try {
			Animation animSlideOut = AnimationUtils.loadAnimation(fragment.context, R.anim.slide_out_bottom);
			fragment.notificationPanel.setAnimation(animSlideOut);
			animSlideOut.setAnimationListener(new ListRetryAnimationListener(this));
			fragment.notificationPanel.startAnimation(animSlideOut);
		} catch (Exception e) {
			// Without the animation the panel is hidden and page currentPage + 1 is requested
			// here, so a retry reloads either way.
			fragment.notificationPanel.setVisibility(View.GONE);
			fragment.loadPage(fragment.currentPage + 1);
		}
	}
	
}
