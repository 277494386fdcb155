/*
 * When the caller keeps its dialog, this dismisses the dialog and shows a chapter preview before
 * the pages are extracted. It does nothing once loading has been cancelled.
 */
package unnamed;

import com.raltevo.model.Chapter;

final class OfflineChapterPreviewRunnable implements Runnable
{
	private OfflineReadTask task;
	
	private Chapter cd;
	
	OfflineChapterPreviewRunnable(OfflineReadTask task, Chapter cd)
	{
		this.task = task;	
		this.cd = cd;
	}
	
	public final void run()
	{
		if (OfflineChapterLoader.loadingOffline)
		{
			task.dialog.dismiss();			
			
			task.callbacks.showChapterPreview(cd);
		}		
	}								
}
