/*
 * Close button listener for the random-comic error dialog shown on a string-body failure. Its
 * click does nothing.
 */
package unnamed;

import android.content.DialogInterface;

final class RandomCancelClickListener2
implements DialogInterface.OnClickListener {
    RandomCancelClickListener2(ComicRandomResponseHandler comicRandomResponseHandler) {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
