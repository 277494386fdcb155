/*
 * Retries a chapter load after a failure by passing the owning ChapterLoadHandler's stored URL and
 * name back to loadChapter. The same chapter is requested again.
 */
package unnamed;

import android.content.DialogInterface;

final class ChapterDetailRetryOnErrorListener implements DialogInterface.OnClickListener {
    
    private ChapterLoadHandler owner;

    ChapterDetailRetryOnErrorListener(ChapterLoadHandler outer) {
        owner = outer;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.activity.loadChapter(owner.chapterUrl, owner.chapterName);
    }
    
}
