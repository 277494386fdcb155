/*
 * Finishes the launcher activity when the close button of a chapter-load failure dialog is
 * clicked. It goes through the owning ChapterLoadHandler to reach it.
 */
package unnamed;

import android.content.DialogInterface;

final class ChapterDetailCloseOnFailureListener implements DialogInterface.OnClickListener {
    
    private ChapterLoadHandler owner;

    ChapterDetailCloseOnFailureListener(ChapterLoadHandler outer) {
        owner = outer;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.activity.finish();
    }
    
}
