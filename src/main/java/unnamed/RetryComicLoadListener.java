/*
 * Retry button for failures reported with a status code; it asks the launcher to load the same
 * comic again through loadSeries.
 */
package unnamed;

import android.content.DialogInterface;

final class RetryComicLoadListener implements DialogInterface.OnClickListener {

    private ComicDetailResponseHandler parent;

    RetryComicLoadListener(ComicDetailResponseHandler parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        parent.activity.loadSeries(parent.comicId);
    }
}
