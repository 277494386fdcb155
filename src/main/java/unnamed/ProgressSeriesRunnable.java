/*
 * Sets the download tracker to progress 8 after the series cover part is written. Nothing happens
 * if the tracker has been removed.
 */
package unnamed;

import com.raltevo.app.Raltevo;

final class ProgressSeriesRunnable implements Runnable
{
	private String path;	
	private String tmpname;
	
	ProgressSeriesRunnable(DownloadTask task, String path, String tmpname)
	{
		this.path = path;
		this.tmpname = tmpname;
	}
	
	public final void run()
	{		
		ProgressTracker tracker = (ProgressTracker)Raltevo.hashCache.get(path + tmpname);
		
		if (tracker != null)
		{
			tracker.setProgress(8);
		}
	}
}
