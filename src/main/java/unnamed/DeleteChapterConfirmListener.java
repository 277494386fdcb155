/*
 * Yes button of the delete-chapter dialog: joins the fragment's current folder with the chapter
 * file name and deletes it through deleteAndRefresh.
 */
package unnamed;

import android.content.DialogInterface;

final class DeleteChapterConfirmListener implements DialogInterface.OnClickListener {
	private SeriesItemLongClickListener parent;
	private String path;

	DeleteChapterConfirmListener(SeriesItemLongClickListener parent, String path) {
		this.parent = parent;
		this.path = path;
	}

	public final void onClick(DialogInterface dialog, int which) {
		parent.fragment.deleteAndRefresh(parent.fragment.currentDirectory + path);
	}
}
