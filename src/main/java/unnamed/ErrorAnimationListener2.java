/*
 * Makes the connection-failure panel visible at the start of its slide-in animation, because
 * onCreateView leaves it GONE and the slide would otherwise run on a hidden view.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class ErrorAnimationListener2 implements Animation.AnimationListener {
    private SeriesListFragment fragment;

    ErrorAnimationListener2(SeriesListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        fragment.connectionFailurePanel.setVisibility(View.VISIBLE);
    }
}
