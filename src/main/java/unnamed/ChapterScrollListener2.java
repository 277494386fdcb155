/*
 * Keeps image loading paused on fling through the parent listener and, when scrolling stops at the
 * end of the grid, asks the fragment for the page after currentPage.
 */
package unnamed;

import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.raltevo.mnc.R;

/*package*/ final class ChapterScrollListener2 extends PauseOnScrollListener {
    private ComicListFragment fragment;

    ChapterScrollListener2(ComicListFragment fragment, ImageLoader loader,
                           boolean pauseOnScroll, boolean pauseOnFling) {
        super(loader, pauseOnScroll, pauseOnFling);

        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);

        // The next page is requested only when the row count is a whole multiple of the limit,
        // that is, the last page came back full: with limit 10, 30 rows load more but 27 do not.
        // 10 is used when the resource can't be read, and a shown failure banner blocks the load.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            int limit = 10;

            try {
                limit = fragment.getResources().getInteger(R.integer.comic_limit);
            } catch (Exception e) {
            }

            if (fragment.gridView.getCount() % limit == 0
                    && fragment.gridView.getLastVisiblePosition() >= fragment.gridView.getCount() - 1
                    && !fragment.isNetworkFailureShown) {
                fragment.loadPage(fragment.currentPage + 1);
            }

            // Saved so onConfigurationChanged can scroll back here after rotation.
            fragment.firstVisiblePosition = fragment.gridView.getFirstVisiblePosition();
        }
    }
}
