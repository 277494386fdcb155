/*
 * Scroll listener for a chapter's comment list. It keeps the image loader's pause-on-scroll
 * behavior and adds paging: when scrolling stops at the end of the list, it requests the next page
 * of comments.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.raltevo.activity.ChapterActivity;

public final class ChapterScrollListener extends PauseOnScrollListener {
	private ChapterActivity activity;
	private ListView listView;
	private String query;
	
	public ChapterScrollListener(ChapterActivity activity, ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling, ListView listView, String query) {
        super(imageLoader, pauseOnScroll, pauseOnFling);
        this.activity = activity;
        this.listView = listView;
        this.query = query;
    }
	 
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		super.onScrollStateChanged(view, scrollState);
		 // Acts only when scrolling stops.
		 if (scrollState == SCROLL_STATE_IDLE) {
			 // Stays 0 if the adapter lookup throws; because 0 % 15 is 0, that case still passes
			 // the page check.
			 int count = 0;
			 try {
				 count = ChapterActivity.getCommentAdapter(activity).getCount();
			 } catch (Exception e) { }
			 // A full page holds 15 comments. With 30 loaded, 30 % 15 == 0, so page + 1 is
			 // fetched; with 22 loaded, the last page was short and nothing is fetched.
			 // isChapterReady must also be false.
			 if (listView.getLastVisiblePosition() >= listView.getCount() - 1 && !ChapterActivity.isChapterReady(activity) && count % 15 == 0) {
			     ChapterActivity.loadComments(activity, query, ChapterActivity.getCommentPage(activity) + 1, false);
			 }
		 }
	}
}
