/*
 * Turns the reader's auto scroll on at each touch of the last-pages view unless the fragment is
 * detached; returning false leaves the touch to the view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

final class ChapterTouchListener2 implements View.OnTouchListener
{
  private ChapterLastPagesFragment fragment;
  ChapterTouchListener2(ChapterLastPagesFragment fragment) {
    this.fragment = fragment;
  }

  public final boolean onTouch(View view, MotionEvent event)
  {
    try {
      if (fragment.listener != null)
        fragment.listener.setAutoScroll(true);
    }
    catch (Exception e)
    {
    }
    return false;
  }
}
