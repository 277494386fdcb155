/*
 * Receives the results of OfflineChapterLoader.openChapter for a chapter tapped in the series grid
 * and turns each into UI on the fragment. A loaded chapter opens ChapterActivity; other outcomes
 * show a toast, an alert, or a confirm dialog whose button listeners take this object as parent to
 * reach the fragment.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.raltevo.activity.ChapterActivity;
import com.raltevo.model.Chapter;

final class OfflineReadCallback2 implements OfflineCallbacks {
	final ComicSeriesFragment fragment;

	OfflineReadCallback2(ComicSeriesFragment fragment) {
		this.fragment = fragment;
	}

	public final void cancel() {
		Toast.makeText(fragment.getActivity(), "Reading offline comic chapter canceled!", Toast.LENGTH_LONG).show();
	}

	public final void showChapterPreview(Chapter chapter2) {

	}

	/**
	 * The toast text is fixed; message is not shown.
	 */
	public final void showMessage(String message) {
		Toast.makeText(fragment.getActivity(), "Offline comic file not found!", Toast.LENGTH_LONG).show();
	}

	/**
	 * message is the chapter name shown in the dialog; Delete removes the file and Re-Download
	 * retries through OfflineRedownloadListener.
	 */
	public final void openOfflineChapter(String chapterPath, String message) {

		fragment.showConfirm("Read Comic Collection", "Comic '" + message + "' download process had stopped before its complete !", "Delete", "Re-Download", new OfflineDeleteListener(this, chapterPath), new OfflineRedownloadListener(this, chapterPath));
	}

	/**
	 * The chapter is wrapped in a new Chapter and passed as the "comic_offline" extra; a null
	 * chapter shows a read error instead.
	 */
	public final void onChapterLoaded(Chapter chapter2) {

		if (chapter2 != null) {
			final Chapter chapter3 = new Chapter(chapter2);
			final Intent intent = new Intent(fragment.context, ChapterActivity.class);
			intent.putExtra("comic_offline", chapter3);
			fragment.startActivity(intent);
		} else {
			fragment.showAlert("Read Offline Comic", "Error when reading !");
		}

	}

	public final void showDownloadingNotice(String message) {

		fragment.showAlert("Read Comic Collection", "Comic '" + message + "' downloading still in progress !");

	}

	/**
	 * Delete Now removes the chapter; Delete Later only closes the dialog.
	 */
	public final void onFormatError(String chapterPath) {
		fragment.showConfirm("Read Comic Collection", "Can't resume read this comic chapter ! This is premium chapter and you are not authorized to read this !", "Delete Now", "Delete Later", new PremiumDeleteListener(this, chapterPath), new PremiumCancelListener(this));
	}

	public final void onReadError(final String chapterPath) {
		fragment.showConfirm("Read Comic Collection", "Error when reading comic chapter ! File may be corrupted.", "Delete", "Re-Download", new CorruptedDeleteListener(this, chapterPath), new CorruptedRedownloadListener(this, chapterPath));
	}
}
