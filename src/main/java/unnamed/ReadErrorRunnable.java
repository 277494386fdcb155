/*
 * Reports a failed offline read: if loading was not cancelled, it dismisses the dialog, clears the
 * flag and passes the file path to onReadError.
 */
package unnamed;

final class ReadErrorRunnable implements Runnable
{
	private OfflineReadTask task;
	
	ReadErrorRunnable(OfflineReadTask task)
	{
		this.task = task;	
	}
	
	public final void run()
	{
		if (OfflineChapterLoader.loadingOffline)
		{												
			task.dialog.dismiss();
			OfflineChapterLoader.loadingOffline = false;								
						
			task.callbacks.onReadError(task.path);
		}
	}
}
