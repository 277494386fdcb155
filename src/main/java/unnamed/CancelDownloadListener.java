/*
 * Cancelling the loading dialog clears the shared offline-loading flag and then tells the
 * callbacks to cancel. With the flag cleared, read callbacks that are already posted do nothing.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelDownloadListener implements DialogInterface.OnCancelListener 
{
	private OfflineCallbacks callbacks;
	
	CancelDownloadListener(OfflineCallbacks callbacks)
	{
		this.callbacks = callbacks; 
	}
	
	public final void onCancel(DialogInterface dialog)
	{
		OfflineChapterLoader.loadingOffline = false;
		
		callbacks.cancel();					
	}
}
