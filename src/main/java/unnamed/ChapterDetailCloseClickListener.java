/*
 * Finishes the launcher activity when the close button of the chapter-load failure dialog is
 * clicked. It reaches the activity through the owning ChapterLoadHandler.
 */
package unnamed;

import android.content.DialogInterface;

final class ChapterDetailCloseClickListener implements DialogInterface.OnClickListener {
    
    private ChapterLoadHandler owner;

    ChapterDetailCloseClickListener(ChapterLoadHandler outer) {
        owner = outer;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.activity.finish();
    }
    
}
