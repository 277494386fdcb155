/*
 * Dialog button listener that opens ChapterBookActivity for the current chapter.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.raltevo.activity.ChapterActivity;
import com.raltevo.activity.ChapterBookActivity;

public final class OpenChapterBookClickListener implements DialogInterface.OnClickListener {
	private ChapterActivity activity;
	
	public OpenChapterBookClickListener(ChapterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface parmDialogInterface, int parm1) {
		Intent launchIntent = new Intent(activity, ChapterBookActivity.class);
		// The page and the chapter are read when the button is pressed, so the book view opens at
		// the page the reader is on at that moment; they go under "bookread_current_page" and
		// "comic_offline".
		launchIntent.putExtra("bookread_current_page", ChapterActivity.getCurrentPage(activity));
		launchIntent.putExtra("comic_offline", ChapterActivity.getChapter(activity));
		activity.startActivity(launchIntent);
	}
}
