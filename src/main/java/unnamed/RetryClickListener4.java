/*
 * Handles the retry button on SeriesChapterListFragment's failure banner. It slides the banner
 * out, and SeriesRetryAnimationListener hides it and requests the series again. If the animation
 * cannot be loaded, it hides the banner and requests at once.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.raltevo.mnc.R;

final class RetryClickListener4 implements View.OnClickListener {
	final SeriesChapterListFragment fragment;
	
	RetryClickListener4(SeriesChapterListFragment seriesChapterListFragment) {
		fragment = seriesChapterListFragment;
	}
	
	public final void onClick(View view) {
		try {
			final Animation slideOut = AnimationUtils.loadAnimation(fragment.context, R.anim.slide_out_bottom);
			fragment.connectionFailureLayout.setAnimation(slideOut);
			slideOut.setAnimationListener(new SeriesRetryAnimationListener(RetryClickListener4.this));
			fragment.connectionFailureLayout.startAnimation(slideOut);
		} catch (Exception exception) {
			fragment.connectionFailureLayout.setVisibility(View.GONE);
			fragment.fetchSeriesDetail();
		}
	}
}
