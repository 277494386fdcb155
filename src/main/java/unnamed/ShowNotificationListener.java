/*
 * Makes CommentFragment's connection-failure view visible as the slide-in from showConnectionError
 * begins, since onCreateView leaves it GONE; end and repeat events do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class ShowNotificationListener implements Animation.AnimationListener {
    private CommentFragment owner;

    ShowNotificationListener(CommentFragment commentFragment) {
        this.owner = commentFragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.owner.connectionFailureView.setVisibility(View.VISIBLE);
    }
}
