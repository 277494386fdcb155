/*
 * Posts one page's progress to the download tracker, capped at 100. A value of 105 is stored as
 * 100, and nothing happens if the tracker is gone.
 */
package unnamed;

import com.raltevo.app.Raltevo;

final class ProgressUpdateRunnable implements Runnable
{
	private String path;	
	private String tmpname;
	private int progress;
	
	ProgressUpdateRunnable(DownloadTask task, String path, String tmpname, int progress)
	{
		this.path = path;
		this.tmpname = tmpname;
		this.progress = progress;
	}
	
	public final void run()
	{
		ProgressTracker tracker = (ProgressTracker)Raltevo.hashCache.get(path + tmpname);
		
		if (tracker != null)
			tracker.setProgress((progress <= 100) ? progress : 100);
	}
}
