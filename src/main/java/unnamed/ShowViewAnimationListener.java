/*
 * Animation listener that makes HomeFragment's connection failure panel visible as its animation
 * starts, so the panel is on screen while it animates. The end and repeat callbacks do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class ShowViewAnimationListener
implements Animation.AnimationListener {
    private HomeFragment fragment;

    ShowViewAnimationListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.fragment.connectionFailurePanel.setVisibility(View.VISIBLE);
    }
}
