/*
 * Animation listener for HideViewClickListener's slide-out animation. It hides HomeFragment's
 * connection failure panel as soon as the animation starts, and its end and repeat callbacks do
 * nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class HideViewAnimationListener
implements Animation.AnimationListener {
    private HideViewClickListener owner;

    HideViewAnimationListener(HideViewClickListener hideViewClickListener) {
        this.owner = hideViewClickListener;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.owner.fragment.connectionFailurePanel.setVisibility(View.GONE);
    }
}
