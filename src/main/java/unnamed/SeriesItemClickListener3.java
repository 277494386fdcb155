/*
 * Opens a tapped grid item: a folder is entered, anything else is read as a chapter file.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class SeriesItemClickListener3 implements AdapterView.OnItemClickListener {
	private ComicSeriesFragment fragment;

	SeriesItemClickListener3(ComicSeriesFragment fragment) {
		this.fragment = fragment;
	}

	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

		// Grid positions map straight to adapter items.
		final String filename = ((UrlPathParts) fragment.adapter.getItem(position)).fileName;

		if (OfflineChapterLoader.isExistingDirectory(fragment.currentDirectory + filename)) {

			if (fragment.titleView != null) {
				// The title is set first because loadDirectory only toggles its visibility.
				fragment.titleView.setText(filename);
			}

			// The trailing slash keeps later name appends inside the folder.
			fragment.loadDirectory(fragment.currentDirectory + filename + "/");
		} else {
			final String chapterPath = fragment.currentDirectory + filename;
			// A missing file gets an alert; an existing one goes to openChapter, whose results
			// arrive in OfflineReadCallback2.
			if (!OfflineChapterLoader.fileExists(chapterPath)) {
				fragment.showAlert("Read Comic Collection", "Comic chapter not found !");
			} else {
				OfflineChapterLoader.openChapter(fragment.getActivity(), chapterPath, new OfflineReadCallback2(fragment), false);
			}
		}
	}


}
