/*
 * Makes the loading indicator visible when its slide-in animation, started by
 * ComicSeriesResponseHandler.onStart, begins, so the slide runs on a shown view; the end and
 * repeat callbacks do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class ShowListAnimationListener2 implements Animation.AnimationListener {
    private ComicSeriesResponseHandler handler;

        ShowListAnimationListener2(ComicSeriesResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        handler.fragment.loaderWrapper.setVisibility(View.VISIBLE);
    }
}
