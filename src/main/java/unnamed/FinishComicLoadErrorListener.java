/*
 * Close button for the dialog shown by ComicDetailResponseHandler's message-and-error failure
 * callback; it finishes the launcher activity.
 */
package unnamed;

import android.content.DialogInterface;

final class FinishComicLoadErrorListener implements DialogInterface.OnClickListener {

    private ComicDetailResponseHandler parent;

    FinishComicLoadErrorListener(ComicDetailResponseHandler parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        parent.activity.finish();
    }
}
