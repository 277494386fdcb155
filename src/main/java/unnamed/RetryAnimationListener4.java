/*
 * Finishes a comment retry: hides CommentFragment's connection-failure view when the slide-out
 * starts and, once it ends, requests page commentPage + 1 for the fragment's comic. Nothing is
 * requested when the comic is null.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class RetryAnimationListener4 implements Animation.AnimationListener {
    private RetryClickListener5 owner;

    RetryAnimationListener4(RetryClickListener5 clickListener) {
        this.owner = clickListener;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (this.owner.owner.comic != null) {
            // commentPage was stepped back by the failed callback, so this asks for the failed
            // page again.
            this.owner.owner.loadComments(this.owner.owner.comic.id, this.owner.owner.commentPage + 1, false);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.owner.owner.connectionFailureView.setVisibility(View.GONE);
    }
}
