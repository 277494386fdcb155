/*
 * Listener paired with "Cancel" in the failure dialog; it ignores its parent and does nothing.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissOnFailure implements DialogInterface.OnClickListener {
    DismissOnFailure(AccountInitCallback parent) {
        super();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) { }
}
