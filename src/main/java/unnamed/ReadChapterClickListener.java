/*
 * The read button sets the host reader's brightness to 1 through the detail fragment's listener.
 * Any exception, such as a null listener after detach, is printed.
 */
package unnamed;

import android.view.View;

final class ReadChapterClickListener implements View.OnClickListener
{
  private ComicDetailFragment fragment;

  ReadChapterClickListener(ComicDetailFragment fragment) {
    this.fragment = fragment;
  }

  public final void onClick(View view)
  {
    try {
      this.fragment.listener.setBrightness(1);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
}
