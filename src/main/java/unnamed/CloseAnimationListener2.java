/*
 * Hides the failure banner as soon as its slide-out animation begins, reaching the banner through
 * the close listener that started the animation; the end and repeat callbacks do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

/*package*/ final class CloseAnimationListener2 implements Animation.AnimationListener {
    private CloseClickListener2 closeListener;

    /*package*/ CloseAnimationListener2(CloseClickListener2 listener) {
        closeListener = listener;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {

    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {
        closeListener.fragment.failureNotification.setVisibility(View.GONE);
    }
}
