/*
 * Close button of the dialog shown when a comic detail request fails with a status code; it
 * finishes the launcher.
 */
package unnamed;

import android.content.DialogInterface;

final class FinishComicLoadListener implements DialogInterface.OnClickListener {

    private ComicDetailResponseHandler parent;

    FinishComicLoadListener(ComicDetailResponseHandler parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        parent.activity.finish();
    }
}
