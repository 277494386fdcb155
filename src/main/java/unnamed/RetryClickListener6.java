/*
 * Retries a failed page load: tapping retry slides the connection-failure panel out, and
 * RetryAnimationListener5 requests the next page when the slide ends.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.raltevo.mnc.R;

final class RetryClickListener6 implements View.OnClickListener {
    final SeriesListFragment fragment;

    RetryClickListener6(SeriesListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        try {
            Animation slide_out_bottom = AnimationUtils.loadAnimation(fragment.context, R.anim.slide_out_bottom);
            fragment.connectionFailurePanel.setAnimation(slide_out_bottom);
            slide_out_bottom.setAnimationListener(new RetryAnimationListener5(this));
            fragment.connectionFailurePanel.startAnimation(slide_out_bottom);
        } catch (Exception e) {
            if (fragment.connectionFailurePanel != null) {
                fragment.connectionFailurePanel.setVisibility(View.GONE);
            }
            fragment.loadPage(fragment.currentPage + 1);
        }
    }
}
