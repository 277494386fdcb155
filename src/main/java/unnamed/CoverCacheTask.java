package unnamed;

/**
 * Membuat cover dari file .ngj dan disimpan dalam direktori penyimpanan comic
 */
final class CoverCacheTask implements Runnable {
	private UrlPathParts item;

	private OfflineComicAdapter mainAdapter;

	CoverCacheTask(OfflineComicAdapter mainAdapter, UrlPathParts item) {
		this.mainAdapter = mainAdapter;
		this.item = item;
	}
	
	/**
	 * Akan membuat cover bila berhasil
	 */
	@Override
	public final void run() {
		try {
			OfflineComicAdapter.loadCoverFromArchive(this.item);
		} catch (Exception e) {
		}
	}
}
