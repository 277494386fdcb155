/*
 * Listener paired with "Cancel" in the bad-status dialog; it ignores its parent and does nothing.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissOnBadStatus implements DialogInterface.OnClickListener {
    DismissOnBadStatus(AccountInitCallback parent) {
        super();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) { }
}
