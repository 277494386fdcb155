/*
 * Hides the loading indicator only after its slide-out animation, started by
 * ComicSeriesResponseHandler.onFinish, has ended, so the view stays visible while it slides away.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class HideListAnimationListener2 implements Animation.AnimationListener {
    /**
     * Reaches the fragment through the handler that started the animation.
     */
    private ComicSeriesResponseHandler handler;

    HideListAnimationListener2(ComicSeriesResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        handler.fragment.loaderWrapper.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
