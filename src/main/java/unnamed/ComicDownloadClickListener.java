/*
 * Starts a chapter download through the host activity, but only when the detail fragment sits in a
 * ChapterActivity. With no activity, or any other activity type, the click does nothing.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.raltevo.activity.ChapterActivity;

final class ComicDownloadClickListener implements View.OnClickListener
{
  private ComicDetailFragment fragment;
  ComicDownloadClickListener(ComicDetailFragment fragment) {
    this.fragment = fragment;
  }

  public final void onClick(View view)
  {
    FragmentActivity activity = this.fragment.getActivity();
    if ((activity != null) && ((activity instanceof ChapterActivity))) {
      ((ChapterActivity)activity).downloadChapter();
    }
  }
}
