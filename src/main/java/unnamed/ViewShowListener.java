/*
 * Animation listener that makes the chapter screen's connection-failure panel visible as soon as
 * its animation starts; end and repeat do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.raltevo.activity.ChapterActivity;

public final class ViewShowListener
    implements android.view.animation.Animation.AnimationListener
{

    public ViewShowListener(ChapterActivity activity)
    {
        this.activity = activity;
    }

    public final void onAnimationEnd(Animation animation)
    {
    }

    public final void onAnimationRepeat(Animation animation)
    {
    }

    public final void onAnimationStart(Animation animation)
    {
        // Visibility is set at the start, so the panel is on screen for the whole animation.
        ChapterActivity.getConnectionFailureLayout(activity).setVisibility(View.VISIBLE);
    }

    private ChapterActivity activity;
}
