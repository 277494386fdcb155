/*
 * Pauses image loading during scroll or fling according to the flags passed to
 * PauseOnScrollListener, and on each scroll state change also turns on auto-scroll for the
 * fragment's listener when one is set.
 */
package unnamed;

import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

final class ChapterScrollListener3 extends PauseOnScrollListener {
    private ChapterListFragment owner;

    ChapterScrollListener3(ChapterListFragment chapterListFragment, ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
        super(imageLoader, pauseOnScroll, pauseOnFling);
        this.owner = chapterListFragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
        // Runs for every state change, including the change back to idle.
        if (this.owner.listener != null) {
            this.owner.listener.setAutoScroll(true);
        }
    }
}
