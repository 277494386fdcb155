/*
 * Callbacks a chapter viewer fires as a chapter starts, ends, fails or finishes loading.
 */
package unnamed;

public interface ChapterListener {
	public void onChapterStart();
	public void onChapterEnd();
	public void onChapterError();
	public void onChapterLoaded();
}
