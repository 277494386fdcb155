/*
 * Click listener that ignores its activity argument and does nothing when clicked.
 */
package unnamed;

import android.view.View;

import com.raltevo.activity.ChapterActivity;

public final class NoOpClickListener implements android.view.View.OnClickListener
{

    public NoOpClickListener(ChapterActivity activity)
    {
    }

    public final void onClick(View view)
    {
    }
}
