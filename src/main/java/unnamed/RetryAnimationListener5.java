/*
 * Carries out the retry from the connection-failure panel: the panel is hidden as its slide-out
 * starts, and the next page is requested when the slide ends.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class RetryAnimationListener5 implements Animation.AnimationListener {
    private RetryClickListener6 retryClick;

    RetryAnimationListener5(RetryClickListener6 retryClick) {
        this.retryClick = retryClick;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // currentPage is the last page that loaded, so this asks again for the page that failed.
        retryClick.fragment.loadPage(retryClick.fragment.currentPage + 1);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        retryClick.fragment.connectionFailurePanel.setVisibility(View.GONE);
    }
}
