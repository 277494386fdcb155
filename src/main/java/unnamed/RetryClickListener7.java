/*
 * Handles the retry button on the home failure panel. It slides the panel out with
 * HideAnimationListener3, which hides the panel and calls loadShowcase.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.raltevo.mnc.R;

final class RetryClickListener7 implements View.OnClickListener {
	final HomeFragment home;
	
	RetryClickListener7(HomeFragment home) {
		this.home = home;	
	}
	
	@Override
	public void onClick(View v) {
		try {
			Animation animSlideUp = AnimationUtils.loadAnimation(home.context, R.anim.slide_out_bottom);
			home.connectionFailurePanel.setAnimation(animSlideUp);
			animSlideUp.setAnimationListener(new HideAnimationListener3(RetryClickListener7.this));
			home.connectionFailurePanel.startAnimation(animSlideUp);
		} catch(Exception e) {
			// If the animation cannot be loaded or started, the same end state is reached
			// immediately.
			home.connectionFailurePanel.setVisibility(View.GONE);
			home.loadShowcase();
		}	
	}
}
