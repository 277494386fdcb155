/*
 * Listener paired with "Cancel" in the parse-error dialog; it ignores its parent and does nothing.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissOnParseError implements DialogInterface.OnClickListener {
    DismissOnParseError(AccountInitCallback parent) {
        super();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) { }
}
