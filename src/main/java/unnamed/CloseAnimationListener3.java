/*
 * Hides the connection-failure banner of the fragment reached through its close-click handler as
 * soon as the slide-out animation starts. The end and repeat callbacks do nothing, so the banner
 * is already hidden while the slide plays.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class CloseAnimationListener3 implements Animation.AnimationListener {
    private CloseClickListener3 closeHandler;
    
    CloseAnimationListener3(CloseClickListener3 closeHandler) {
        this.closeHandler = closeHandler;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.closeHandler.owner.connectionFailureView.setVisibility(View.GONE);
    }
}
