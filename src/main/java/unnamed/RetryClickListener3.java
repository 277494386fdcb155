/*
 * Handles the retry button by sliding the failure banner out; RetryAnimationListener3 hides the
 * banner and reloads the page when the animation ends.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.raltevo.mnc.R;

final class RetryClickListener3 implements View.OnClickListener {
	// outer class link
    final ComicPageFragment owner;
    
    RetryClickListener3(ComicPageFragment owner) {
		this.owner = owner;
	}
    
    @Override
    public final void onClick(View v) {
    	try {
    		Animation loadedAnim = AnimationUtils.loadAnimation(owner.context, R.anim.slide_out_bottom);
    		owner.connectionFailureView.setAnimation(loadedAnim);
    		loadedAnim.setAnimationListener(new RetryAnimationListener3(this));
    		owner.connectionFailureView.startAnimation(loadedAnim);  		
    		
    	}
    	catch (Exception ex) {
    		// If the animation fails, the banner is hidden and the page is reloaded at once.
    		owner.connectionFailureView.setVisibility(View.GONE);
    		owner.loadPage();
    	}
    }
}
