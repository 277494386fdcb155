/*
 * Drives BackClickListener's slide-out: the failure panel is set gone as the animation starts, and
 * the activity is finished when it ends.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.raltevo.activity.ChapterActivity;

final class FinishAnimationListener
    implements android.view.animation.Animation.AnimationListener
{

    public final void onAnimationEnd(Animation animation)
    {
        // Finishing waits for the end callback, so the slide plays before the screen closes.
        handler.activity.finish();
    }

    public final void onAnimationRepeat(Animation animation)
    {
    }

    public final void onAnimationStart(Animation animation)
    {
        ChapterActivity.getConnectionFailureLayout(handler.activity).setVisibility(View.GONE);
    }

    private BackClickListener handler;
    
    FinishAnimationListener(BackClickListener fal)
    {
        super();
        handler = fal;
    }
}
