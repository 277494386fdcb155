/*
 * Slides the connection-failure panel out on click; through PanelSlideOutAnimationListener, the
 * fragment's next page is loaded after the animation ends.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.raltevo.mnc.R;

final class PanelSlideOutClickListener implements View.OnClickListener {
	final ShoutListFragment fragment;
	
	PanelSlideOutClickListener(ShoutListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v) {
		try {
			Animation animation = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.slide_out_bottom);
			fragment.connectionFailurePanel.setAnimation(animation);
			
			animation.setAnimationListener(new PanelSlideOutAnimationListener(this));
			fragment.connectionFailurePanel.startAnimation(animation);
		} catch (Exception e) {
			// This fallback runs if the animation can't be loaded or started: it hides the panel
			// and loads the next page immediately, so the click is not lost.
			fragment.connectionFailurePanel.setVisibility(View.GONE);
			fragment.loadPage(fragment.parentId, fragment.page + 1);
		}
	}
}
