/*
 * Sets the download tracker to progress 10 after the chapter audio part, just before the page
 * parts. Nothing happens if the tracker has been removed.
 */
package unnamed;

import com.raltevo.app.Raltevo;

final class ProgressPagesRunnable implements Runnable
{
	private String path;	
	private String tmpname;
	
	ProgressPagesRunnable(DownloadTask task, String path, String tmpname)
	{
		this.path = path;
		this.tmpname = tmpname;
	}
	
	public final void run()
	{		
		ProgressTracker tracker = (ProgressTracker)Raltevo.hashCache.get(path + tmpname);
		
		if (tracker != null)
		{
			tracker.setProgress(10);
		}
	}
}
