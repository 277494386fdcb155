/*
 * Chapter display contract: paging both ways, its current chapter, and a ChapterListener for
 * events.
 */
package unnamed;

import com.raltevo.model.Chapter;

public interface ChapterViewer {
	public void setListener(ChapterListener listener);
	public void prevPage();
	public void nextPage();
	public Chapter getChapter();
}
