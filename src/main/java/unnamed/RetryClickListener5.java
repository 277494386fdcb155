/*
 * Retry button handler for CommentFragment's connection-failure view. It slides the view out with
 * slide_out_bottom and leaves hiding and reloading to RetryAnimationListener4; if the animation
 * cannot be loaded or started, it hides the view and reloads right away, so a reload follows
 * either way when a comic is set.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.raltevo.mnc.R;

final class RetryClickListener5 implements View.OnClickListener {
    final CommentFragment owner;

    RetryClickListener5(CommentFragment commentFragment) {
        this.owner = commentFragment;
    }

    @Override
    public final void onClick(View view) {
        try {
            Animation animation = AnimationUtils.loadAnimation(this.owner.context, R.anim.slide_out_bottom);
            this.owner.connectionFailureView.setAnimation(animation);
            animation.setAnimationListener(new RetryAnimationListener4(this));
            this.owner.connectionFailureView.startAnimation(animation);
        } catch (Exception e) {
            this.owner.connectionFailureView.setVisibility(View.GONE);
            if (this.owner.comic != null) {
                // Same request as RetryAnimationListener4 makes when its animation ends.
                this.owner.loadComments(this.owner.comic.id, this.owner.commentPage + 1, false);
            }
        }
    }
}
