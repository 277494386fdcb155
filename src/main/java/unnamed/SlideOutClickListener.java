/*
 * Retries loading the chapter from the connection-failure panel: a click slides the panel out, and
 * SlideOutEndListener calls loadChapter when the slide ends.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.raltevo.activity.ChapterActivity;
import com.raltevo.mnc.R;

public final class SlideOutClickListener
    implements android.view.View.OnClickListener
{

    public SlideOutClickListener(ChapterActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        // A null panel or a failed animation load lands in the catch, which hides the panel if it
        // exists and reloads at once, so the retry is not lost.
        try
        {
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_out_bottom);
            ChapterActivity.getConnectionFailureLayout(activity).setAnimation(animation);
            animation.setAnimationListener(new SlideOutEndListener(this));
            ChapterActivity.getConnectionFailureLayout(activity).startAnimation(animation);
        }
        catch(Exception exception)
        {
            if(ChapterActivity.getConnectionFailureLayout(activity) != null)
                ChapterActivity.getConnectionFailureLayout(activity).setVisibility(View.GONE);
            activity.loadChapter();
        }
    }

    /**
     * Package-visible so SlideOutEndListener can reach the activity.
     */
    final ChapterActivity activity;
}
