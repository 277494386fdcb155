/*
 * Runs on the UI thread once a chapter file is complete. It sets the chapter's progress tracker to
 * 100, removes the tracker from the shared cache and shows a success toast.
 */
package unnamed;

import android.widget.Toast;

import com.raltevo.app.Raltevo;

final class DownloadDoneRunnable implements Runnable
{
	private DownloadTask task;
	private String path;	
	private String tmpname;
	
	DownloadDoneRunnable(DownloadTask task, String path, String tmpname)
	{
		this.task = task;
		this.path = path;
		this.tmpname = tmpname;
	}
	
	public final void run()
	{
		ProgressTracker tracker = (ProgressTracker)Raltevo.hashCache.get(path + tmpname);
		
		if (tracker != null)
		{
			tracker.setProgress(100);
		}
		
		// Removing the key lets the same chapter be downloaded again. It also makes the offline
		// reader open the file instead of showing a downloading notice.
		Raltevo.hashCache.remove(path + tmpname);
		
		Toast.makeText(task.activity, "Comic chapter '" + task.chapter.title + "' had downloaded succesfully !",			
			Toast.LENGTH_LONG).show();
	}
}
