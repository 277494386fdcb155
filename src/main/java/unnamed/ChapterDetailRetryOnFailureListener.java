/*
 * Reloads the same chapter after a failure by calling loadChapter with the URL and name held by
 * the owning ChapterLoadHandler. The original request is repeated unchanged.
 */
package unnamed;

import android.content.DialogInterface;

final class ChapterDetailRetryOnFailureListener implements DialogInterface.OnClickListener {
    
    private ChapterLoadHandler owner;

    ChapterDetailRetryOnFailureListener(ChapterLoadHandler outer) {
        owner = outer;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.activity.loadChapter(owner.chapterUrl, owner.chapterName);
    }
    
}
