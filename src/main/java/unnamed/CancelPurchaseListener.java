/*
 * Handles the cancel button of the purchase confirmation dialog by hiding the owning payment
 * activity's loader.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelPurchaseListener implements DialogInterface.OnClickListener {
    
    private PointTopupHandler owner;

    CancelPurchaseListener(PointTopupHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any exception from hiding the loader is ignored.
        try {
            owner.activity.hideLoader();
        } catch (Exception e) {}
    }
    
}
