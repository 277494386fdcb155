/*
 * Yes button of the delete-series dialog: builds the series folder path with the trailing slash
 * deleteSeries needs for appending file names, then deletes it.
 */
package unnamed;

import android.content.DialogInterface;

final class DeleteSeriesConfirmListener implements DialogInterface.OnClickListener {
	private SeriesItemLongClickListener parent;
	private String path;

	DeleteSeriesConfirmListener(SeriesItemLongClickListener parent, String path) {
		this.parent = parent;
		this.path = path;
	}

	public final void onClick(DialogInterface dialog, int which) {
		parent.fragment.deleteSeries(parent.fragment.currentDirectory + this.path + "/");
	}
}
