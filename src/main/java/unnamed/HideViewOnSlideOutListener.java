/*
 * Handles the chapter retry slide-out: hides ChapterListFragment's connection-failure layout when
 * the animation starts and calls fetchChapters when it ends, so the new request begins only once
 * the notification has slid away. Repeat events are ignored.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class HideViewOnSlideOutListener implements Animation.AnimationListener {
    private ChapterRetryClickListener owner;

    HideViewOnSlideOutListener(ChapterRetryClickListener retryListener) {
        this.owner = retryListener;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.owner.fragment.fetchChapters();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.owner.fragment.connectionFailureLayout.setVisibility(View.GONE);
    }
}
