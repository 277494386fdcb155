package unnamed;

/**
 * Why OfflineChapterLoader.fetchChapterPages could not start a download.
 */
public interface DownloadCallback
{
	/** The memory card is off or not writable. */
	public void onStorageUnavailable();
	/** The chapter has no pages to download. */
	public void onCorruptedChapter();
}
