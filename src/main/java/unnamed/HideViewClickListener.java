/*
 * Click listener that dismisses HomeFragment's connection failure panel. It plays the
 * slide_out_bottom animation on the panel, and HideViewAnimationListener hides the panel when that
 * animation starts.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.raltevo.mnc.R;

final class HideViewClickListener
implements View.OnClickListener {
    final HomeFragment fragment;

    HideViewClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        try {
            Animation animation = AnimationUtils.loadAnimation(this.fragment.context, R.anim.slide_out_bottom);
            this.fragment.connectionFailurePanel.setAnimation(animation);
            // The listener is attached before startAnimation, so its onAnimationStart sees this
            // start.
            animation.setAnimationListener(new HideViewAnimationListener(this));
            this.fragment.connectionFailurePanel.startAnimation(animation);
            return;
        }
        catch (Exception exception) {
            // If loading or starting the animation throws, the panel is hidden at once, so the
            // click still removes it.
            this.fragment.connectionFailurePanel.setVisibility(View.GONE);
            return;
        }
    }
}
