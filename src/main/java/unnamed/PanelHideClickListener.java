/*
 * Hides the fragment's connection-failure panel on click by playing the slide_out_bottom
 * animation, whose PanelHideAnimationListener sets the panel to GONE when the animation starts.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.raltevo.mnc.R;

final class PanelHideClickListener implements View.OnClickListener {
	final ShoutListFragment fragment;
	
	PanelHideClickListener(ShoutListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v) {
		try {
			Animation animation = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.slide_out_bottom);
			fragment.connectionFailurePanel.setAnimation(animation);
			
			animation.setAnimationListener(new PanelHideAnimationListener(this));
			fragment.connectionFailurePanel.startAnimation(animation);
		} catch (Exception e) {
			fragment.connectionFailurePanel.setVisibility(View.GONE);
		}
	}
}
