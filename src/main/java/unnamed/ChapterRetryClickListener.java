/*
 * Handles the retry button on ChapterListFragment's connection-failure banner. It slides the
 * banner out and hands the rest to an animation listener. If the animation cannot be loaded, it
 * hides the banner and fetches the chapters at once.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.raltevo.mnc.R;

final class ChapterRetryClickListener implements View.OnClickListener {
	final ChapterListFragment fragment;
	
	ChapterRetryClickListener(ChapterListFragment chapterListFragment) {
		fragment = chapterListFragment;
	}
	
	public final void onClick(View view) {
		try {
			final Animation slideOut = AnimationUtils.loadAnimation(fragment.context, R.anim.slide_out_bottom);
			fragment.connectionFailureLayout.setAnimation(slideOut);
			slideOut.setAnimationListener(new HideViewOnSlideOutListener(ChapterRetryClickListener.this));
			fragment.connectionFailureLayout.startAnimation(slideOut);
		} catch (Exception exception) {
			fragment.connectionFailureLayout.setVisibility(View.GONE);
			fragment.fetchChapters();
		}
	}
}
