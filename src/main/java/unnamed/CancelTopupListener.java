/*
 * Handles the cancel button of the failed-topup dialog by hiding the payment activity's loader and
 * ignoring any exception it throws.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelTopupListener implements DialogInterface.OnClickListener {
    
    private PointTopupHandler owner;

    CancelTopupListener(PointTopupHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            owner.activity.hideLoader();
        } catch (Exception e) {}
    }
    
}
