/*
 * Click handler that dismisses the connection-failure view. It plays the slide_out_bottom
 * animation on the view with a HideAnimationListener attached, which hides the view at animation
 * start. If loading or starting the animation throws, the view is hidden immediately instead.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.raltevo.activity.ChapterBookActivity;
import com.raltevo.mnc.R;

public final class HideClickListener implements View.OnClickListener {
	/**
	 * Package-visible so that HideAnimationListener can reach the activity.
	 */
	final ChapterBookActivity activity;
	public HideClickListener(ChapterBookActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		try {
			Animation slideAnim=AnimationUtils.loadAnimation(activity, R.anim.slide_out_bottom);
			ChapterBookActivity.getConnectionFailureView(this.activity).setAnimation(slideAnim);
			slideAnim.setAnimationListener(new HideAnimationListener(this));
			ChapterBookActivity.getConnectionFailureView(this.activity).startAnimation(slideAnim);
		} catch (Exception e) {
			ChapterBookActivity.getConnectionFailureView(activity).setVisibility(View.GONE);
		}
	}
}
