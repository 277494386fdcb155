/*
 * Toggles the system UI the same way ChapterToggleUiClickListener does, then removes the pending
 * hideUiRunnable from the activity's handler so that it does not run after this click.
 */
package unnamed;

import android.view.View;

import com.raltevo.activity.ChapterActivity;

public final class ToggleUiAndCancelClickListener implements View.OnClickListener {
	private ChapterActivity activity;
	
	public ToggleUiAndCancelClickListener(ChapterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		int parmSystemUiVisibility = ChapterActivity.getViewPager(activity).getSystemUiVisibility();
		activity.setSystemUiVisible((parmSystemUiVisibility & View.SYSTEM_UI_FLAG_LOW_PROFILE) != 0);
		activity.handler.removeCallbacks(activity.hideUiRunnable);
	}
}
