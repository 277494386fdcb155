/*
 * Each touch re-arms the activity's hide-UI timer with 12000 as its delay. The listener returns
 * false, so the view still gets the touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.raltevo.activity.ChapterActivity;

public final class ChapterTouchListener implements View.OnTouchListener {
	private ChapterActivity activity;
	
	public ChapterTouchListener(ChapterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		ChapterActivity.scheduleHideUiFromActivity(activity, 12000);
		return false;
	}
}
