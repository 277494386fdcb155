/*
 * Callbacks through which the offline reader reports messages, cancellation, opening a partial
 * file, a chapter preview, a loaded chapter and format or read errors.
 */
package unnamed;

import com.raltevo.model.Chapter;

public interface OfflineCallbacks
{
	public void showMessage(String message);
	public void cancel();
	public void openOfflineChapter(String cd, String cd2);
	
	public void showDownloadingNotice(String txt);
	public void showChapterPreview(final Chapter cd);
	
	public void onChapterLoaded(Chapter cd);	
	
	public void onFormatError(String cd);
	public void onReadError(String cd);
}
