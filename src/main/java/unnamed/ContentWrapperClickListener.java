/*
 * A tap on the detail card's content area switches the host reader's auto scroll off through the
 * fragment's listener.
 */
package unnamed;

import android.view.View;

final class ContentWrapperClickListener  implements View.OnClickListener
{
  private ComicDetailFragment fragment;
  ContentWrapperClickListener(ComicDetailFragment fragment) {
    this.fragment = fragment;
  }

  public final void onClick(View view)
  {
    this.fragment.listener.setAutoScroll(false);
  }
}
