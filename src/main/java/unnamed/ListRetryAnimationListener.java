/*
 * Finishes a retry on AuthorListFragment's error panel: it hides the panel when the slide-out
 * begins and, when it ends, asks again for the page after currentPage.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class ListRetryAnimationListener implements Animation.AnimationListener {
	
	private ListRetryClickListener retryClick;
	
	ListRetryAnimationListener(ListRetryClickListener retryClick) {
		this.retryClick = retryClick;
	}
	
	public final void onAnimationStart(Animation animation) {
		retryClick.fragment.notificationPanel.setVisibility(View.GONE);
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationEnd(Animation animation) {
		retryClick.fragment.loadPage(retryClick.fragment.currentPage + 1);
	}
	
}
