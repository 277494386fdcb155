/*
 * Handles the close button on SeriesChapterListFragment's connection-failure banner. It slides the
 * banner out, and SeriesCloseAnimationListener hides it. If the animation cannot be loaded, it
 * hides the banner directly. Unlike the retry button, it starts no new request.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.raltevo.mnc.R;

final class CloseClickListener4 implements View.OnClickListener {
	final SeriesChapterListFragment fragment;
	
	CloseClickListener4(SeriesChapterListFragment seriesChapterListFragment) {
		fragment = seriesChapterListFragment;
	}
	
	public final void onClick(View view) {
		try {
			final Animation slideOut = AnimationUtils.loadAnimation(fragment.context, R.anim.slide_out_bottom);
			fragment.connectionFailureLayout.setAnimation(slideOut);
			slideOut.setAnimationListener(new SeriesCloseAnimationListener(CloseClickListener4.this));
			fragment.connectionFailureLayout.startAnimation(slideOut);
		} catch (Exception exception) {
			fragment.connectionFailureLayout.setVisibility(View.GONE);
		}
	}
}
