/*
 * Makes the loader visible as the slide-in animation from the response handler's onStart begins,
 * reaching the loader through the handler's fragment field; the end and repeat callbacks do
 * nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

/*package*/ final class ShowAnimationListener2 implements Animation.AnimationListener {
    private ChapterResponseHandler handler;

    /*package*/ ShowAnimationListener2(ChapterResponseHandler handler) {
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
