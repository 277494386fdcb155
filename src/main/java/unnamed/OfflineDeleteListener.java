/*
 * Delete button of the interrupted-download dialog: deletes the chapter through the fragment's
 * deleteAndRefresh, which relists or removes an emptied series.
 */
package unnamed;

import android.content.DialogInterface;

final class OfflineDeleteListener implements DialogInterface.OnClickListener {
	private OfflineReadCallback2 parent;
	private String path;

	OfflineDeleteListener(OfflineReadCallback2 parent, String path) {
		this.parent = parent;
		this.path = path;
	}

	public final void onClick(DialogInterface dialog, int which) {
		parent.fragment.deleteAndRefresh(path);
	}
}
