/*
 * Makes the failure banner visible when its slide-in animation starts, so the animation can be
 * seen. SeriesChapterListFragment.showConnectionError attaches it.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class SeriesErrorShowListener implements Animation.AnimationListener {
	private SeriesChapterListFragment fragment;
	
	SeriesErrorShowListener(SeriesChapterListFragment seriesChapterListFragment) {
		fragment = seriesChapterListFragment;
	}
	
	public final void onAnimationStart(Animation animation) {
		fragment.connectionFailureLayout.setVisibility(View.VISIBLE);
	}
	
	public final void onAnimationRepeat(Animation animation) {}
	
	public final void onAnimationEnd(Animation animation) {}
}
