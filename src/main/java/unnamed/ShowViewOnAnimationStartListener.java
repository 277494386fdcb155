/*
 * Makes ChapterListFragment's connection-failure layout visible when the animation it is attached
 * to starts, so the layout appears while sliding in; end and repeat events do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class ShowViewOnAnimationStartListener implements Animation.AnimationListener {
    private ChapterListFragment owner;

    ShowViewOnAnimationStartListener(ChapterListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        this.owner.connectionFailureLayout.setVisibility(View.VISIBLE);
    }
}
