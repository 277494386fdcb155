/*
 * Handles the close button on the connection-failure banner by playing the slide-out animation on
 * the banner, whose listener hides the banner when the animation starts.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.raltevo.mnc.R;

final class CloseClickListener3 implements View.OnClickListener {
	// outer class link
    final ComicPageFragment owner;
    
    CloseClickListener3(ComicPageFragment owner) {
		this.owner = owner;
	}
    
    @Override
    public final void onClick(View v) {
    	try {
    		Animation loadedAnim = AnimationUtils.loadAnimation(owner.context, R.anim.slide_out_bottom);
    		owner.connectionFailureView.setAnimation(loadedAnim);
    		loadedAnim.setAnimationListener(new CloseAnimationListener3(this));    		
    		owner.connectionFailureView.startAnimation(loadedAnim);
    	}
    	catch (Exception ex) {
    		// If loading or starting the animation throws, the banner is hidden directly, so the
    		// close still takes effect.
    		owner.connectionFailureView.setVisibility(View.GONE);
    	}
    }
}
