/*
 * Handles offline-chapter outcomes for ChapterActivity, in the same way as OfflineChapterCallback.
 * The difference is that a successful load turns hybridMode on before swapping in the offline
 * pages and rendering them, and it does not move the pager. Cancel, corrupt, still downloading,
 * format error and read error toast and fall back to loadChapter; all except cancel turn
 * hybridMode off. showMessage toasts and finishes the activity.
 */
package unnamed;

import android.widget.Toast;

import com.raltevo.activity.ChapterActivity;
import com.raltevo.model.Chapter;

public final class OfflinePreloadCallback implements OfflineCallbacks {
	private ChapterActivity activity;
	
	public OfflinePreloadCallback(ChapterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void cancel() {
		Toast.makeText(
			this.activity,
			"Reading offline comic chapter canceled! Continue to fetching online comic chapter...",
			Toast.LENGTH_LONG
		).show();
		this.activity.loadChapter();
	}
	
	@Override
	public final void showChapterPreview(Chapter chapter) {		
	}
	
	@Override
	public final void showMessage(String string) {		
		Toast.makeText(this.activity, "Offline comic file not found!", Toast.LENGTH_LONG).show();
		// Closes the activity instead of falling back to the online chapter.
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
		// Set before loadOfflineChapter, so rendering runs with hybrid mode on.
		this.activity.hybridMode = true;
		ChapterActivity.setOfflinePagesFlag(this.activity, true);
		// Only the pages list is taken from the offline chapter.
		ChapterActivity.getChapter(this.activity).pages = chapter.pages;
		
		ChapterActivity.loadOfflineChapter(this.activity);			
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
