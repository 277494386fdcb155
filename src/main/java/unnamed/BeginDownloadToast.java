/*
 * Shows a long toast naming the chapter when its download starts; the download task posts it to
 * the UI thread.
 */
package unnamed;

import android.widget.Toast;

final class BeginDownloadToast implements Runnable
{
	private DownloadTask task;
	
	BeginDownloadToast(DownloadTask task)
	{
		this.task = task;
	}
	
	public final void run()
	{
		Toast.makeText(task.activity, "Begin to download comic chapter '" + task.chapter.title + "' ...",
			Toast.LENGTH_LONG).show();
	}
}
