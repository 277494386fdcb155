/*
 * Reports a file with a wrong header or no access: it dismisses the dialog, clears the flag and
 * calls onFormatError, unless loading was cancelled.
 */
package unnamed;

final class ReadFormatErrorRunnable implements Runnable
{
	private OfflineReadTask task;
	
	ReadFormatErrorRunnable(OfflineReadTask task)
	{
		this.task = task;	
	}
	
	public final void run()
	{
		if (OfflineChapterLoader.loadingOffline)
		{
			task.dialog.dismiss();
			OfflineChapterLoader.loadingOffline = false;								
			
			task.callbacks.onFormatError(task.path);
		}			
	}
}
