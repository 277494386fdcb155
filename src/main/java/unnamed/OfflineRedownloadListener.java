/*
 * Re-Download button of the interrupted-download dialog: passes the chapter path to
 * OfflineChapterLoader.loadOfflineChapter with a callback that reports the outcome as alerts.
 */
package unnamed;

import android.content.DialogInterface;

final class OfflineRedownloadListener implements DialogInterface.OnClickListener {
	final OfflineReadCallback2 parent;
	private String path;

	OfflineRedownloadListener(OfflineReadCallback2 parent, String path) {
		this.parent = parent;
		this.path = path;
	}

	public final void onClick(DialogInterface dialog, int which) {
		OfflineChapterLoader.loadOfflineChapter(parent.fragment.getActivity(), path, new OfflineRedownloadResultCallback(this));
	}
}
