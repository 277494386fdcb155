/*
 * Makes the connection-failure banner visible as its slide-in animation starts;
 * showConnectionError attaches it, and its end and repeat callbacks do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

/*package*/ final class ErrorAnimationListener implements Animation.AnimationListener {
    private ComicListFragment fragment;

    /*package*/ ErrorAnimationListener(ComicListFragment fragment) {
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
        fragment.failureNotification.setVisibility(View.VISIBLE);
    }
}
