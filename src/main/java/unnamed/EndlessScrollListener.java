/*
 * Requests the next page when the grid comes to rest on its last item, while the base listener
 * pauses image loading during flings. It also records the first visible position for
 * SeriesListFragment to restore after rotation.
 */
package unnamed;

import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.raltevo.mnc.R;

final class EndlessScrollListener extends PauseOnScrollListener {
    private SeriesListFragment fragment;

    EndlessScrollListener(SeriesListFragment fragment, ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
        super(imageLoader, pauseOnScroll, pauseOnFling);
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
        if (scrollState == SCROLL_STATE_IDLE) {
            int limit = 10;
            try {
                limit = fragment.getResources().getInteger(R.integer.comic_limit);
            } catch (Exception e) {
            }
            // A count that is a multiple of the page size means the last page was full. With limit
            // 10, 20 items and last visible index 19 load the next page, while 25 items stop
            // paging. No request is made while the error panel is shown.
            if (
                            ((fragment.gridView.getCount() % limit) == 0) &&
                                                                                (fragment.gridView.getLastVisiblePosition() >= fragment.gridView.getCount() - 1) &&
                                                                                !fragment.networkFailurePanelShown) {
                fragment.loadPage(fragment.currentPage + 1);
            }
            fragment.firstVisiblePosition = fragment.gridView.getFirstVisiblePosition();
        }
    }
}
