package unnamed;

import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

final class CommentScrollListener extends PauseOnScrollListener {
    private CommentFragment owner;

    CommentScrollListener(CommentFragment commentFragment, ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
        super(imageLoader, pauseOnScroll, pauseOnFling);
        this.owner = commentFragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
        // Checks only when scrolling stops and a comic is known.
        if ((scrollState == SCROLL_STATE_IDLE) && (this.owner.comic != null)) {
            int cnt = 0;
            try {
                cnt = owner.adapter.getCount();
            } catch (Exception e) {
            }
            // Load the next page once the end is reached and the last page was full
            if (this.owner.commentList.getLastVisiblePosition() >= this.owner.commentList.getCount() - 1 && !this.owner.loadingMore) {
                // A count divisible by 15 means the last page was full. For example, 30 comments
                // loads the next page and 29 stops. An empty adapter (0) also passes.
                if (cnt % 15 == 0) {
                    owner.loadComments(this.owner.comic.id, this.owner.commentPage + 1, false);
                }
            }
        }
    }
}
