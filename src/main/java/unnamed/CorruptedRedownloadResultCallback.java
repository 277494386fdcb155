/*
 * Reports each redownload outcome for a corrupted chapter as an alert on the series fragment,
 * reached through the listener and its read callback. Each of the three states maps to one fixed
 * message, and onFail names an authorization failure.
 */
package unnamed;

final class CorruptedRedownloadResultCallback implements DownloadStateListener {
	private CorruptedRedownloadListener parent;

	CorruptedRedownloadResultCallback(CorruptedRedownloadListener parent) {
		this.parent = parent;
	}

	public final void onReady() {
		parent.parent.fragment.showAlert("Re-Download Comic Chapter", "Corrupted comic file not found !");
	}

	public final void onComplete() {
		parent.parent.fragment.showAlert("Re-Download Comic Chapter", "Can't resume download comic chapter ! Please delete the corrupted comic file and then download from comic detail screen.");
	}

	public final void onFail() {
		parent.parent.fragment.showAlert("Re-Download Comic Chapter", "Can't resume download comic chapter ! You are not authorized to continue this process !");
	}
}
