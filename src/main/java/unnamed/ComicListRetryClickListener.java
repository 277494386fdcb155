/*
 * Handles a tap on Retry in a comic list's failure notification: slides the notification out with
 * an animation whose listener is given this listener, and falls back to hiding it and loading the
 * next page when any step of that throws.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.raltevo.mnc.R;

/*package*/ final class ComicListRetryClickListener implements View.OnClickListener {
    final ComicListFragment fragment;

    /*package*/ ComicListRetryClickListener(ComicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        try {
            Animation animation = AnimationUtils.loadAnimation(fragment.context, R.anim.slide_out_bottom);
            fragment.failureNotification.setAnimation(animation);
            animation.setAnimationListener(new RetryAnimationListener2(this));

            fragment.failureNotification.startAnimation(animation);
        } catch (Exception e) {
            if (fragment.failureNotification != null) {
                fragment.failureNotification.setVisibility(View.GONE);
            }

            // E.g. with currentPage 2, page 3 is requested without the animation.
            fragment.loadPage(fragment.currentPage + 1);
        }
    }
}
