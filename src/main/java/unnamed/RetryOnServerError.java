/*
 * Listener paired with "Try Again" in the server-error dialog; it calls initializeAccount again on
 * the parent's activity with the parent's email.
 */
package unnamed;

import android.content.DialogInterface;

final class RetryOnServerError implements DialogInterface.OnClickListener {
    private AccountInitCallback parent;
    RetryOnServerError(AccountInitCallback parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        parent.activity.initializeAccount(parent.email);
    }
}
