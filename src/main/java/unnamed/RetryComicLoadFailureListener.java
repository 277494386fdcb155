/*
 * Retry button for failures that have an error and a JSON body but no status code; it calls
 * loadSeries again with the stored id.
 */
package unnamed;

import android.content.DialogInterface;

final class RetryComicLoadFailureListener implements DialogInterface.OnClickListener {

    private ComicDetailResponseHandler parent;

    RetryComicLoadFailureListener(ComicDetailResponseHandler parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        parent.activity.loadSeries(parent.comicId);
    }
}
