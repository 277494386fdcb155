/*
 * Handles the confirm button of the purchase dialog by asking the payment activity to send its
 * confirmation SMS.
 */
package unnamed;

import android.content.DialogInterface;

final class ConfirmRetryListener implements DialogInterface.OnClickListener {
    
    private PointTopupHandler owner;

    ConfirmRetryListener(PointTopupHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.activity.sendConfirmationSms();
    }
    
}
