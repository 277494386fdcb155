/*
 * Locks or unlocks swiping on the activity's pager when the scroll state changes, based on which
 * page is current.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import com.raltevo.activity.AccountHelperActivity;

public final class AccountSwapListener implements ViewPager.OnPageChangeListener {

    private AccountHelperActivity activity;

    public AccountSwapListener(AccountHelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // Stores the new state on the activity first, then reads it back through the getter for
        // the check below.
        AccountHelperActivity.setScrollState(activity, state);

        // Only the stored value 10 goes on to update swiping; any other state leaves the pager as
        // it is.
        if(AccountHelperActivity.getScrollState(activity) != 10) {
            return;
        }

        // Pages 0 to 3 disable swiping; page 4 and above, or a negative page, enable it.
        if(   AccountHelperActivity.getCurrentPage(activity) == 0
           || AccountHelperActivity.getCurrentPage(activity) == 1
           || AccountHelperActivity.getCurrentPage(activity) == 2
           || AccountHelperActivity.getCurrentPage(activity) == 3) {
            AccountHelperActivity.getPager(activity).setSwapable(false);
        } else {
            AccountHelperActivity.getPager(activity).setSwapable(true);
        }

    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public final void onPageSelected(int position) { }
}
