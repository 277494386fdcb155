/*
 * Retries a failed chapter load by calling loadChapter again with the URL and name stored in the
 * owning ChapterLoadHandler. The retry therefore repeats the same request.
 */
package unnamed;

import android.content.DialogInterface;

final class ChapterDetailRetryClickListener implements DialogInterface.OnClickListener {
    
    private ChapterLoadHandler owner;

    ChapterDetailRetryClickListener(ChapterLoadHandler outer) {
        owner = outer;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.activity.loadChapter(owner.chapterUrl, owner.chapterName);
    }
    
}
