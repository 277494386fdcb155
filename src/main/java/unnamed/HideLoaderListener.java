/*
 * Hides CommentFragment's loader wrapper when the slide-out animation started in
 * CommentRequestCallback.onFinish ends, reaching the fragment through that callback; start and
 * repeat events do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class HideLoaderListener implements Animation.AnimationListener {
    private CommentRequestCallback owner;

    HideLoaderListener(CommentRequestCallback callback) {
        this.owner = callback;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.owner.owner.loaderWrapper.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
