/*
 * Opens a new ChapterActivity with the previous chapter as "comic_data", then finishes the current
 * activity unless it is a ChapterActivity opened from a notification. With no previous chapter the
 * click does nothing, and exceptions while finishing are swallowed.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.raltevo.activity.ChapterActivity;

final class PrevChapterClickListener implements View.OnClickListener
{
    private ChapterLastPagesFragment fragment;
  PrevChapterClickListener(ChapterLastPagesFragment fragment) { this.fragment = fragment; }

  public final void onClick(View view)
  {
    if (this.fragment.prevChapter != null)
    {
      Intent intent = new Intent(this.fragment.getActivity(), ChapterActivity.class);
      intent.putExtra("comic_data", this.fragment.prevChapter);
      fragment.startActivity(intent);
      try
      {
        if ((this.fragment.getActivity() instanceof ChapterActivity))
        {
          if (!((ChapterActivity)this.fragment.getActivity()).invokedFromNotification)
            this.fragment.getActivity().finish();
        }
        else
          this.fragment.getActivity().finish();
      }
      catch (Exception e)
      {
      }
    }
  }
}
