/*
 * Close button handler for CommentFragment's connection-failure view: slides it out with
 * slide_out_bottom, and CloseAnimationListener4 hides it when the animation starts. If loading or
 * starting the animation throws, the view is hidden at once instead.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.raltevo.mnc.R;

final class CloseClickListener5 implements View.OnClickListener {
    /**
     * Package-visible so CloseAnimationListener4 can reach the fragment through this listener.
     */
    final CommentFragment owner;

    CloseClickListener5(CommentFragment commentFragment) {
        this.owner = commentFragment;
    }

    @Override
    public final void onClick(View view) {
        try {
            Animation animation = AnimationUtils.loadAnimation(this.owner.context, R.anim.slide_out_bottom);
            this.owner.connectionFailureView.setAnimation(animation);
            animation.setAnimationListener(new CloseAnimationListener4(this));
            this.owner.connectionFailureView.startAnimation(animation);
        } catch (Exception e) {
            this.owner.connectionFailureView.setVisibility(View.GONE);
        }
    }
}
