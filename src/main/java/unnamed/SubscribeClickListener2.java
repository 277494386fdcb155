/*
 * Subscribes to the current comic through the host ChapterActivity when the last-pages fragment
 * sits in one. Under any other activity, or none, the click does nothing.
 */
package unnamed;

import android.view.View;

import com.raltevo.activity.ChapterActivity;

final class SubscribeClickListener2  implements View.OnClickListener
{
  private ChapterLastPagesFragment fragment;
  SubscribeClickListener2(ChapterLastPagesFragment fragment) {
      this.fragment = fragment;
  }

  public final void onClick(View view)
  {
    if ((this.fragment.getActivity() instanceof ChapterActivity)) {
        ((ChapterActivity)this.fragment.getActivity()).subscribeComic();
    }
  }
}
