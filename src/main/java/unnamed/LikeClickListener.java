/*
 * Posts a thumbs-up for the last-pages fragment's current chapter id through the host
 * ChapterActivity. Under any other activity, or none, the click does nothing.
 */
package unnamed;

import android.view.View;

import com.raltevo.activity.ChapterActivity;

final class LikeClickListener implements View.OnClickListener
{
    private ChapterLastPagesFragment fragment;
    LikeClickListener(ChapterLastPagesFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view)
    {
        if ((this.fragment.getActivity() instanceof ChapterActivity)) {
            ((ChapterActivity)this.fragment.getActivity()).postThumbsUp(this.fragment.chapter.id);
        }
    }
}
