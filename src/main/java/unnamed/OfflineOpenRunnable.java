/*
 * Handles a ".ngjdownload" file on the UI thread. If loading was not cancelled, it dismisses the
 * dialog and clears the loading flag. It then shows a downloading notice while that file's tracker
 * exists, or otherwise opens it as an offline chapter.
 */
package unnamed;

import com.raltevo.app.Raltevo;

final class OfflineOpenRunnable implements Runnable
{
	private OfflineReadTask task;
	
	private String path;
	
	OfflineOpenRunnable(OfflineReadTask task, String path)
	{
		this.task = task;	
		this.path = path;
	}
	
	public final void run()
	{
		if (OfflineChapterLoader.loadingOffline)
		{
			task.dialog.dismiss();
			
			OfflineChapterLoader.loadingOffline = false;
			
			// The download task keys its tracker by the full ".ngjdownload" path, so a match means
			// this file is still being written.
			if (Raltevo.hashCache.containsKey(task.path))
			{
				task.callbacks.showDownloadingNotice(this.path);
			}
			else
			{		
				task.callbacks.openOfflineChapter(task.path, this.path);
			}						
		}						
	}
}
