/*
 * Hides the connection-failure panel as soon as the slide-out animation started by the close
 * button begins; the end and repeat callbacks do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class CloseAnimationListener5 implements Animation.AnimationListener {
    /**
     * Gives access to the fragment whose panel is hidden.
     */
    private CloseClickListener6 closeClick;

    CloseAnimationListener5(CloseClickListener6 closeClick) {
        this.closeClick = closeClick;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        closeClick.fragment.connectionFailurePanel.setVisibility(View.GONE);
    }
}
