/*
 * Runnable that, when run, calls setSystemUiVisible(false) on the chapter activity to hide its
 * system UI.
 */
package unnamed;

import com.raltevo.activity.ChapterActivity;

public final class HideControlsRunnable implements Runnable {
	private ChapterActivity activity;
	
	public HideControlsRunnable(ChapterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		activity.setSystemUiVisible(false);
	}
}
