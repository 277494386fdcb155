/*
 * Try Again button listener for the random-comic error dialog shown on a status-code failure. A
 * click calls loadRandomComic on the handler's fragment.
 */
package unnamed;

import android.content.DialogInterface;

final class RandomRetryClickListener
implements DialogInterface.OnClickListener {
    private ComicRandomResponseHandler owner;

    RandomRetryClickListener(ComicRandomResponseHandler comicRandomResponseHandler) {
        this.owner = comicRandomResponseHandler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.owner.fragment.loadRandomComic();
    }
}
