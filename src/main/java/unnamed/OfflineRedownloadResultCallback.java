/*
 * Reports each redownload outcome for an interrupted chapter as an alert on the series fragment,
 * reached through the listener and its read callback. Each of the three states maps to one fixed
 * message, and onFail names the premium case.
 */
package unnamed;

final class OfflineRedownloadResultCallback implements DownloadStateListener {
	private OfflineRedownloadListener parent;

	OfflineRedownloadResultCallback(OfflineRedownloadListener parent) {
		this.parent = parent;
	}

	public final void onReady() {
		parent.parent.fragment.showAlert("Re-Download Comic Chapter", "Corrupted comic file not found !");
	}

	public final void onComplete() {
		parent.parent.fragment.showAlert("Re-Download Comic Chapter", "Can't resume download comic chapter ! Please delete the corrupted comic file and then download from comic detail screen.");
	}

	public final void onFail() {
		parent.parent.fragment.showAlert("Re-Download Comic Chapter", "Can't resume download comic chapter ! This is premium chapter and you are not authorized to continue this process !");
	}
}
