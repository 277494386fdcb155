/*
 * Handles the close button on AuthorDetailFragment's error panel by sliding the panel out with
 * CloseAnimationListener attached, or hiding it at once if loading the animation throws.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.raltevo.mnc.R;

final class CloseClickListener implements View.OnClickListener {
	
	/**
	 * Package-private so CloseAnimationListener can reach the panel through it.
	 */
	final AuthorDetailFragment fragment;
	
	CloseClickListener(AuthorDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	public final void onClick(View v) {
		try {
			Animation animSlideOut = AnimationUtils.loadAnimation(fragment.context, R.anim.slide_out_bottom);
			fragment.notificationPanel.setAnimation(animSlideOut);
			animSlideOut.setAnimationListener(new CloseAnimationListener(this));
			fragment.notificationPanel.startAnimation(animSlideOut);
		} catch (Exception e) {
			fragment.notificationPanel.setVisibility(View.GONE);
		}
	}
	
}
