/*
 * Hides CommentFragment's connection-failure view as soon as the close slide-out animation starts,
 * reaching the fragment through the CloseClickListener5 that attached it; end and repeat events do
 * nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class CloseAnimationListener4 implements Animation.AnimationListener {
    private CloseClickListener5 owner;

    CloseAnimationListener4(CloseClickListener5 clickListener) {
        this.owner = clickListener;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.owner.owner.connectionFailureView.setVisibility(View.GONE);
    }
}
