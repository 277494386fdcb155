/*
 * When the animation it listens to starts, the failure banner is hidden; when it ends, the page
 * after currentPage is requested through the fragment's loadPage, which skips the call while
 * isLoading is set.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

/*package*/ final class RetryAnimationListener2 implements Animation.AnimationListener {
    private ComicListRetryClickListener retryListener;

    /*package*/ RetryAnimationListener2(ComicListRetryClickListener listener) {
        retryListener = listener;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        retryListener.fragment.loadPage(retryListener.fragment.currentPage + 1);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {
        retryListener.fragment.failureNotification.setVisibility(View.GONE);
    }
}
