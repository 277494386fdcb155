/*
 * Shows a prepared download error message as a long toast. It runs on the UI thread from the
 * download task's catch block.
 */
package unnamed;

import android.widget.Toast;

final class DownloadErrorToast implements Runnable
{
	private DownloadTask task;
	private String msg;
	
	DownloadErrorToast(DownloadTask task, String msg)
	{
		this.task = task;
		this.msg = msg;
	}
	
	public final void run()
	{
		Toast.makeText(task.activity, msg, Toast.LENGTH_LONG).show();	
	}
}
