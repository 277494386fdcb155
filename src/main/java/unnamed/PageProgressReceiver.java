/*
 * Broadcast receiver that keeps ChapterActivity's current page in step with the
 * "bookread_current_page" intent extra. It stores the new page number, then moves the pager to it
 * when the pager and its adapter exist and the page is within the tab count.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.raltevo.activity.ChapterActivity;

public final class PageProgressReceiver extends BroadcastReceiver {
	private ChapterActivity activity;
	private PageProgressReceiver(ChapterActivity activity) {
		 super();
		 this.activity = activity;
	}
	
	public PageProgressReceiver(ChapterActivity activity, byte foo) {
		this(activity);
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		// -99 is the default returned when the extra is missing, so an intent without it changes
		// nothing.
		int newCurrentPage = intent.getIntExtra("bookread_current_page", -99);
		if (newCurrentPage != -99) {
			// Stored before the pager checks, so the value is kept even when the pager cannot move
			// yet.
			ChapterActivity.setCurrentPage(this.activity, newCurrentPage);
			if (ChapterActivity.getViewPager(this.activity) != null &&  ChapterActivity.getPagerAdapter(this.activity) != null) {
				// Example: with 3 tabs, page 2 moves the pager and page 3 is only stored.
				if (ChapterActivity.getCurrentPage(this.activity) < ChapterActivity.getPagerAdapter(this.activity).tabs.size()) {
					ChapterActivity.getViewPager(this.activity).setCurrentItem(ChapterActivity.getCurrentPage(this.activity));
				}
			}
		}					
	}
}
