/*
 * Shows or hides the chapter screen's action bar to follow system UI visibility changes, keyed on
 * a single flag bit.
 */
package unnamed;

import android.view.View;

import com.raltevo.activity.ChapterActivity;

public final class ActionBarVisibilityListener
    implements android.view.View.OnSystemUiVisibilityChangeListener
{

    public ActionBarVisibilityListener(ChapterActivity activity)
    {
        this.activity = activity;
    }

    public final void onSystemUiVisibilityChange(int i)
    {
        // Bit value 4 clear, as with i = 0, shows the bar; bit set, as with i = 4 or 5, hides it.
        if((i & 4) == 0)
            activity.getActionBar().show();
        else
            activity.getActionBar().hide();
    }

    private ChapterActivity activity;
}
