/*
 * Listener paired with "Try Again" in the connection-error dialog; it calls initializeAccount
 * again on the parent's activity with the parent's email.
 */
package unnamed;

import android.content.DialogInterface;

final class RetryOnConnectionError implements DialogInterface.OnClickListener {
    private AccountInitCallback parent;
    RetryOnConnectionError(AccountInitCallback parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        parent.activity.initializeAccount(parent.email);
    }
}
