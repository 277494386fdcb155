/*
 * Opens a new ChapterActivity with the next chapter as "comic_data", then finishes the current
 * activity. The exception is a ChapterActivity opened from a notification, which stays open. With
 * no next chapter the click does nothing, and exceptions while finishing are ignored.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.raltevo.activity.ChapterActivity;

final class NextChapterClickListener implements View.OnClickListener
{
    
    private ChapterLastPagesFragment fragment;
    NextChapterClickListener(ChapterLastPagesFragment fragment) {this.fragment = fragment;}


  public final void onClick(View view)
  {
    if (this.fragment.nextChapter != null)
    {
      Intent intent = new Intent(fragment.getActivity(), ChapterActivity.class);
      intent.putExtra("comic_data", this.fragment.nextChapter);
      this.fragment.startActivity(intent);
      try
      {
        if ((this.fragment.getActivity() instanceof ChapterActivity))
        {
          if (!((ChapterActivity)this.fragment.getActivity()).invokedFromNotification) {
            this.fragment.getActivity().finish();
          }
        }
        else {
          this.fragment.getActivity().finish();
        }
      }
      catch (Exception e)
      {
      }
    }
  }
}
