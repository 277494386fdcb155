/*
 * Opens comments for the last-pages fragment's current chapter id through the host
 * ChapterActivity. Under any other activity, or none, the click does nothing.
 */
package unnamed;

import android.view.View;

import com.raltevo.activity.ChapterActivity;

final class CommentClickListener implements View.OnClickListener
{
    private ChapterLastPagesFragment fragment;
  CommentClickListener(ChapterLastPagesFragment fragment) {
      this.fragment = fragment;
  }

  public final void onClick(View view)
  {
    if ((this.fragment.getActivity() instanceof ChapterActivity)) {
        ((ChapterActivity)this.fragment.getActivity()).showComments(this.fragment.chapter.id);
    }
  }
}
