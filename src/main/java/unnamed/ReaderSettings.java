/*
 * Reader options: orientation, download and lock flags, auto-scroll, brightness and the series
 * chapter-list data.
 */
package unnamed;

public interface ReaderSettings {
	public boolean isLandscape();
	public boolean isDownloaded();
	public boolean isLocked();
	public void setAutoScroll(boolean isAutoScroll);
	public void setBrightness(int brightness);
	public String getSeriesChapterListData();
}
