/*
 * Try Again button for the message-and-error failure dialog; it restarts the comic detail load
 * with the stored comic id through loadSeries.
 */
package unnamed;

import android.content.DialogInterface;

final class RetryComicLoadErrorListener implements DialogInterface.OnClickListener {

    private ComicDetailResponseHandler parent;

    RetryComicLoadErrorListener(ComicDetailResponseHandler parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        parent.activity.loadSeries(parent.comicId);
    }
}
