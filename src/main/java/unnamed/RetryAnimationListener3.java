/*
 * Completes a retry: the banner is hidden when the slide-out starts, and the page load restarts
 * through loadPage only once the animation ends.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class RetryAnimationListener3 implements Animation.AnimationListener {
    private RetryClickListener3 retryHandler;
    
    RetryAnimationListener3(RetryClickListener3 retryHandler) {
        this.retryHandler = retryHandler;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.retryHandler.owner.loadPage();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.retryHandler.owner.connectionFailureView.setVisibility(View.GONE);
    }
}
