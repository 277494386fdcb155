/*
 * Hides ChapterListFragment's connection-failure layout when the slide-out animation begins,
 * reaching the fragment through the SlideOutClickListener3 that attached it; unlike the retry
 * path, no request follows.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class SlideOutAnimationListener3 implements Animation.AnimationListener {
    private SlideOutClickListener3 owner;

    SlideOutAnimationListener3(SlideOutClickListener3 clickListener) {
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
        this.owner.owner.connectionFailureLayout.setVisibility(View.GONE);
    }
}
