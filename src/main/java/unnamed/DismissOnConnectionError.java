/*
 * Listener paired with "Cancel" in the connection-error dialog; it ignores its parent and does
 * nothing.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissOnConnectionError implements DialogInterface.OnClickListener {
    DismissOnConnectionError(AccountInitCallback parent) {
        super();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) { }
}
