/*
 * Listener paired with "Try Again" in the bad-status dialog; it calls initializeAccount again on
 * the parent's activity with the parent's email.
 */
package unnamed;

import android.content.DialogInterface;

final class RetryOnBadStatus implements android.content.DialogInterface.OnClickListener {
    private AccountInitCallback parent;
    RetryOnBadStatus(AccountInitCallback parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        parent.activity.initializeAccount(parent.email);
    }
}
