/*
 * Resume-download callbacks that show an alert dialog naming the chapter. One dialog is for a
 * memory card that is not available or not writable, and one is for a corrupted chapter. When no
 * chapter was given, "N/A" takes the place of the title. Each dialog has a title, a message and an
 * alert icon but no buttons, and it is built and shown on the given activity as soon as the
 * callback runs.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import com.raltevo.model.Chapter;

final class ResumeErrorDialog implements DownloadCallback
{
	private Activity activity;
	private Chapter chapter;
	
	ResumeErrorDialog(Activity activity, Chapter chapter)
	{
		this.activity = activity;
		this.chapter = chapter;
	}
	
	@Override
	public final void onStorageUnavailable()
	{
		// The null check on the chapter keeps the dialog usable when the failure comes before any
		// chapter is known.
		new AlertDialog.Builder(activity).setTitle("Resume Download Comic Chapter").setMessage(
    		"Error when resume download comic chapter '" + 
    		((chapter!=null) ? chapter.title : "N/A") + "' because your memory card not available and writable !").
    		setIcon(android.R.drawable.ic_dialog_alert).show();    								    										
						
	}
	
	@Override
	public final void onCorruptedChapter()
	{
		new AlertDialog.Builder(activity).setTitle("Resume Download Comic Chapter").setMessage(
    		"Error when resume download comic chapter '" + 
    		((chapter!=null) ? chapter.title : "N/A") + "' because corrupted comic chapter !").
    		setIcon(android.R.drawable.ic_dialog_alert).show();						
	}
}
