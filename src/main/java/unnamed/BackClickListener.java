/*
 * Closes the chapter screen from the connection-failure panel: a click slides the panel out, and
 * FinishAnimationListener finishes the activity when the slide ends.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.raltevo.activity.ChapterActivity;
import com.raltevo.mnc.R;

public final class BackClickListener
    implements android.view.View.OnClickListener
{

    public BackClickListener(ChapterActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        // A null panel or a failed animation load throws into the catch, which hides the panel if
        // it exists and finishes at once, so the click still closes the screen.
        try
        {
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_out_bottom);
            ChapterActivity.getConnectionFailureLayout(activity).setAnimation(animation);
            // The listener is attached before startAnimation so its start and end callbacks fire
            // for this run.
            animation.setAnimationListener(new FinishAnimationListener(this));
            ChapterActivity.getConnectionFailureLayout(activity).startAnimation(animation);
        }
        catch(Exception exception)
        {
            if(ChapterActivity.getConnectionFailureLayout(activity) != null)
                ChapterActivity.getConnectionFailureLayout(activity).setVisibility(View.GONE);
            activity.finish();
        }
    }

    final ChapterActivity activity;
}
