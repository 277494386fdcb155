/*
 * Toggles the system UI on each click: if the view pager has the low-profile flag set, the UI is
 * made visible, and otherwise it is hidden.
 */
package unnamed;

import android.view.View;

import com.raltevo.activity.ChapterActivity;

public final class ChapterToggleUiClickListener implements View.OnClickListener {
	private ChapterActivity activity;
	
	public ChapterToggleUiClickListener(ChapterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		int parmSystemUiVisibility = ChapterActivity.getViewPager(activity).getSystemUiVisibility();
		activity.setSystemUiVisible ((parmSystemUiVisibility & View.SYSTEM_UI_FLAG_LOW_PROFILE) != 0);
	}
}
