/*
 * Finishes the launcher activity from the close button of a chapter-load failure dialog. It reads
 * the activity from the ChapterLoadHandler that built the dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class ChapterDetailCloseOnErrorListener implements DialogInterface.OnClickListener {
    
    private ChapterLoadHandler owner;

    ChapterDetailCloseOnErrorListener(ChapterLoadHandler outer) {
        owner = outer;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.activity.finish();
    }
    
}
