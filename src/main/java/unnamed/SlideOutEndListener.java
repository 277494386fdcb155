/*
 * Finishes SlideOutClickListener's slide-out: the failure panel is set gone as the animation
 * starts, and the chapter is reloaded when it ends.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.raltevo.activity.ChapterActivity;

final class SlideOutEndListener
    implements android.view.animation.Animation.AnimationListener
{

    public final void onAnimationEnd(Animation animation)
    {
        // The reload waits for the end callback, after the slide has played.
        handler.activity.loadChapter();
    }

    public final void onAnimationRepeat(Animation animation)
    {
    }

    public final void onAnimationStart(Animation animation)
    {
        ChapterActivity.getConnectionFailureLayout(handler.activity).setVisibility(View.GONE);
    }

    private SlideOutClickListener handler;
    SlideOutEndListener(SlideOutClickListener oocl)
    {
        super();
        handler = oocl;
    }
}
