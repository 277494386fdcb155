/*
 * Adds endless paging for comments on top of the image loader's pause-on-scroll behaviour. When
 * the list comes to rest with its last row visible, no comment load is running, and the adapter
 * holds a multiple of 15 items, it asks the activity to load the page after the current one from
 * url.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.raltevo.activity.ChapterBookActivity;

public final class ChapterBookScrollListener extends PauseOnScrollListener {
	private ChapterBookActivity activity;
	private ListView listView;
	private String url;
	
	public ChapterBookScrollListener(ChapterBookActivity activity, ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling, ListView listView, String url) {
		super(imageLoader, pauseOnScroll, pauseOnFling);
		this.activity = activity;
		this.listView = listView;
		this.url = url;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		super.onScrollStateChanged(view, scrollState);	
		if (scrollState == SCROLL_STATE_IDLE) {
			// Stays 0 if the adapter lookup throws, and 0 passes the modulo test below.
			int items = 0;
			try {
				items = ChapterBookActivity.getCommentAdapter(this.activity).getCount();
			} catch (Exception e) {				
			}			
			// Example: 30 items gives 30 % 15 == 0, so the next page is requested; 37 items means
			// a short last page, so no further load happens.
			if ((this.listView.getLastVisiblePosition() >= this.listView.getCount() - 1) && !ChapterBookActivity.isCommentsLoading(this.activity) && (items % 15 == 0)) {
				ChapterBookActivity.loadCommentPage(this.activity, this.url, ChapterBookActivity.getCurrentPage(this.activity)+1, false);				
			}	
		}		
	}	
}
