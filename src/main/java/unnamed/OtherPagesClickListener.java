/*
 * Scrolls the host ChapterActivity's pager, animated, to its last tab. This happens only when the
 * pager and adapter exist and there are at least two tabs; with 5 tabs it moves to index 4.
 */
package unnamed;

import android.view.View;

import com.raltevo.activity.ChapterActivity;

final class OtherPagesClickListener implements View.OnClickListener
{
  private ChapterLastPagesFragment fragment;
  OtherPagesClickListener(ChapterLastPagesFragment fragment) { this.fragment = fragment; }

  public final void onClick(View view)
  {
    if ((this.fragment.getActivity() instanceof ChapterActivity))
    {
      ChapterActivity activity = (ChapterActivity)this.fragment.getActivity();
      if ((activity.viewPager != null) && (activity.pagerAdapter != null) && (activity.pagerAdapter.tabs.size() > 1))
      {
        int i = -1 + activity.pagerAdapter.tabs.size();
        activity.viewPager.setCurrentItem(i, true);
      }
    }
  }
}
