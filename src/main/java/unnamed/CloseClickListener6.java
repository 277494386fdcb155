/*
 * Dismisses the connection-failure panel of a SeriesListFragment when the close button is tapped,
 * sliding it out while CloseAnimationListener5 hides it, without requesting any data.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.raltevo.mnc.R;

final class CloseClickListener6 implements View.OnClickListener {
    final SeriesListFragment fragment;

    CloseClickListener6(SeriesListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        try {
            Animation slide_out_bottom = AnimationUtils.loadAnimation(fragment.context, R.anim.slide_out_bottom);
            fragment.connectionFailurePanel.setAnimation(slide_out_bottom);
            slide_out_bottom.setAnimationListener(new CloseAnimationListener5(this));
            fragment.connectionFailurePanel.startAnimation(slide_out_bottom);
        } catch (Exception e) {
            if (fragment.connectionFailurePanel != null) {
                fragment.connectionFailurePanel.setVisibility(View.GONE);
            }
        }
    }
}
