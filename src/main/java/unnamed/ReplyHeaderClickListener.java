package unnamed;

import android.view.View;

/**
 * The "Replies (N) :" header of a reply list: a click does nothing.
 */
public final class ReplyHeaderClickListener implements View.OnClickListener
{

    public ReplyHeaderClickListener(ShoutAdapter adapter)
    {
    }

    public final void onClick(View view)
    {
    }
}
