/*
 * Listener paired with "Cancel" in the server-error dialog; it ignores its parent and does
 * nothing.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissOnServerError implements DialogInterface.OnClickListener {
    DismissOnServerError(AccountInitCallback parent) {
        super();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) { }
}
