/*
 * Makes CommentFragment's loader wrapper visible as the slide-in animation from
 * CommentRequestCallback.onStart begins, reaching the fragment through that callback; end and
 * repeat events need nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class ShowLoaderListener implements Animation.AnimationListener {
    private CommentRequestCallback owner;

    ShowLoaderListener(CommentRequestCallback callback) {
        this.owner = callback;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.owner.owner.loaderWrapper.setVisibility(View.VISIBLE);
    }
}
