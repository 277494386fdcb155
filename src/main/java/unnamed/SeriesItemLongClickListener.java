/*
 * Offers deletion for a long-pressed grid item, picking the dialog by what the item is.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class SeriesItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final ComicSeriesFragment fragment;

	SeriesItemLongClickListener(ComicSeriesFragment fragment) {
		this.fragment = fragment;
	}

	public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {

		final String filename = ((UrlPathParts) fragment.adapter.getItem(position)).fileName;
		final String msg;

		// Folders get the delete-series dialog and .ngj files the delete-chapter dialog; a
		// .ngjdownload file only gets an alert, e.g. "One.ngjdownload" is shown as "One". Other
		// names show nothing.
		if (OfflineChapterLoader.isExistingDirectory(fragment.currentDirectory + filename)) {
			msg = "Do you want to delete this comic and all its chapter ?";
			fragment.showConfirm("Comic Collection", msg, "Yes", "No", new DeleteSeriesConfirmListener(this, filename), new DeleteSeriesCancelListener(this));
		} else if (filename.endsWith(".ngj")) {
			msg = "Do you want to delete this comic chapter ?";
			fragment.showConfirm("Comic Collection", msg, "Yes", "No", new DeleteChapterConfirmListener(this, filename), new DeleteChapterCancelListener(this));
		} else if (filename.endsWith(".ngjdownload")) {
			msg = "Comic chapter \"" + filename.replace(".ngjdownload", "") + "\" downloading still in progress !";
			fragment.showAlert("Comic Collection", msg);
		}

		// Returning true consumes the long press, so no normal click follows it.
		return true;
	}


}
