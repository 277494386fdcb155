/*
 * Keeps the image loader's pause-on-scroll behaviour and also pages the shout list. Whenever
 * scrolling comes to rest, it requests the next page if the last row is visible, no load is
 * running and parentId is blank, and it records the first visible row.
 */
package unnamed;

import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

final class LoadMoreScrollListener extends PauseOnScrollListener {
	
	private ShoutListFragment fragment;

	LoadMoreScrollListener(ShoutListFragment fragment, ImageLoader loader, boolean pauseOnScroll, boolean pauseOnFling) {
		
		super(loader, pauseOnScroll, pauseOnFling);
		this.fragment = fragment;
		
	}
	
	@Override
    public final void onScrollStateChanged(AbsListView v, int s) {
    	
    	super.onScrollStateChanged(v, s);
    	
		if (s == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// Load more on scroll down
			if (fragment.shoutList.getLastVisiblePosition() >= fragment.shoutList.getCount() - 1 && !fragment.loading && (fragment.parentId == null || fragment.parentId.trim().isEmpty()))
				fragment.loadPage(fragment.parentId, fragment.page + 1);
			
			// Saved on every idle state, whether or not a page was requested.
			fragment.listPosition = fragment.shoutList.getFirstVisiblePosition();
		}
	}
	
}
