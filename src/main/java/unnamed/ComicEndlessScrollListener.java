/*
 * Pauses image loading while scrolling, as its parent does. When the author grid comes to rest at
 * its end, it loads the next page unless a network failure is showing, and it records the first
 * visible position in savedPosition.
 */
package unnamed;

import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.raltevo.mnc.R;

final class ComicEndlessScrollListener extends PauseOnScrollListener
{
	private AuthorListFragment fragment;
	ComicEndlessScrollListener(AuthorListFragment fragment, ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling)
	{
		super(imageLoader, pauseOnScroll, pauseOnFling);
		this.fragment = fragment;
	}

	public final void onScrollStateChanged(AbsListView view, int scrollState)
	{
		super.onScrollStateChanged(view, scrollState);
		// The next page is checked only once scrolling stops.
		if (scrollState == SCROLL_STATE_IDLE)
		{
			// 10 is used when the comic_limit resource cannot be read.
			int pageLimit = 10;
			try {
				pageLimit = fragment.getResources().getInteger(R.integer.comic_limit);
			}
			catch (Exception e) {}

			// A full last page means more may exist. With a limit of 10, 20 items and the last
			// visible at 19, page currentPage + 1 is loaded; 25 items means a short last page, so
			// nothing more is requested.
			if (fragment.gridView.getCount() % pageLimit == 0 && fragment.gridView.getLastVisiblePosition() >= fragment.gridView.getCount() - 1)
			{
				if (fragment.networkFailureShown != true) {
					fragment.loadPage(fragment.currentPage + 1);
				}
			}
			fragment.savedPosition = fragment.gridView.getFirstVisiblePosition();
		}
	}
}
