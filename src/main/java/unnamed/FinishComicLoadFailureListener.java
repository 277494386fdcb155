/*
 * Close button for the failure that carries an error and a JSON response but no status code;
 * pressing it finishes the launcher.
 */
package unnamed;

import android.content.DialogInterface;

final class FinishComicLoadFailureListener implements DialogInterface.OnClickListener {

    private ComicDetailResponseHandler parent;

    FinishComicLoadFailureListener(ComicDetailResponseHandler parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        parent.activity.finish();
    }
}
