/*
 * Delivers a fully extracted chapter on the UI thread unless loading was cancelled. It dismisses
 * the dialog only when the caller did not ask to keep it.
 */
package unnamed;

import com.raltevo.model.Chapter;

final class OfflineReadDoneRunnable implements Runnable
{
	private OfflineReadTask task;
	
	private Chapter cd;
	
	OfflineReadDoneRunnable(OfflineReadTask task, Chapter cd)
	{
		this.task = task;	
		this.cd = cd;
	}
	
	public final void run()
	{
		if (OfflineChapterLoader.loadingOffline)
		{
			if (!task.keepDialog) task.dialog.dismiss();
			
			OfflineChapterLoader.loadingOffline = false;								
			
			task.callbacks.onChapterLoaded(cd);
		}			
	}
}
