/*
 * Reacts to each outcome of opening an offline chapter in ChapterActivity. On success, it flags
 * the pages as offline, copies the loaded pages into the activity's chapter, renders them, and
 * moves the pager to the saved page when that page exists. Cancel, corrupt file, still
 * downloading, format error and read error each show a toast and fall back to loadChapter for the
 * online chapter; all of these except cancel also turn hybridMode off. showMessage shows a fixed
 * not-found toast and closes the activity. showChapterPreview does nothing.
 */
package unnamed;

import android.widget.Toast;

import com.raltevo.activity.ChapterActivity;
import com.raltevo.app.Raltevo;
import com.raltevo.model.Chapter;

public final class OfflineChapterCallback implements OfflineCallbacks {
	private ChapterActivity activity;
	
	public OfflineChapterCallback(ChapterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void cancel() {
		Toast.makeText(
			this.activity,
			"Reading offline comic chapter canceled! Continue to fetching online comic chapter...",
			Toast.LENGTH_LONG
		).show();
		// Unlike the other fallbacks, cancel leaves hybridMode as it is.
		this.activity.loadChapter();
	}
	
	@Override
	public final void showChapterPreview(Chapter chapter) {		
	}
	
	@Override
	public final void showMessage(String message) {
		Toast.makeText(this.activity, "Offline comic file not found!", Toast.LENGTH_LONG).show();
		// Ends the activity instead of falling back to the online chapter.
		this.activity.finish();
	}
	
	@Override
	public final void openOfflineChapter(String file, String content) {
		this.activity.hybridMode = false;
		Toast.makeText(
			this.activity,
			"Offline comic file corrupt! Continue to fetching online comic chapter...",
			Toast.LENGTH_LONG
		).show();
		this.activity.loadChapter();
	}
	
	@Override
	public final void onChapterLoaded(Chapter chapter) {		
		ChapterActivity.setOfflinePagesFlag(this.activity, true);
		// Only the pages list is replaced; the other fields of the activity's chapter stay as they
		// were.
		ChapterActivity.getChapter(this.activity).pages = chapter.pages;
		
		// Runs after the pages are assigned, so it renders the offline pages.
		ChapterActivity.loadOfflineChapter(this.activity);
		
		if (ChapterActivity.getViewPager(this.activity) != null &&  ChapterActivity.getPagerAdapter(this.activity) != null) {
			// The saved page must index an existing tab: with 5 tabs, page 4 moves the pager and
			// page 5 does not.
			if (ChapterActivity.getCurrentPage(this.activity) < ChapterActivity.getPagerAdapter(this.activity).tabs.size()) {
				ChapterActivity.getViewPager(this.activity).setCurrentItem(ChapterActivity.getCurrentPage(this.activity));
			}
		}		
		
		if (Raltevo.pendingMessage != null && !Raltevo.pendingMessage.trim().equals("")) {						
			ChapterActivity chapterActivity = this.activity;
			String message = Raltevo.pendingMessage;
			boolean loopSound = chapter.loopSound;
		}		
	}
	
	@Override
	public final void showDownloadingNotice(String message) {
		this.activity.hybridMode = false;
		Toast.makeText(
			this.activity,
			"Still downloading offline comic chapter file! Continue to fetching online comic chapter...",
			Toast.LENGTH_LONG
		).show();
		this.activity.loadChapter();
	}

	@Override
	public final void onFormatError(String message) {
		this.activity.hybridMode = false;
		Toast.makeText(
			this.activity,
			"This is premium chapter and you are not authorized to read this! Continue to fetching online comic chapter...",
			Toast.LENGTH_LONG
		).show();
		this.activity.loadChapter();
	}

	@Override
	public final void onReadError(String message) {
		this.activity.hybridMode = false;
		Toast.makeText(
			this.activity,
			"Failed to read offline comic file! Continue to fetching online comic chapter...",
			Toast.LENGTH_LONG
		).show();
		this.activity.loadChapter();
	}	
}
