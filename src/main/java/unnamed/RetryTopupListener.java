/*
 * Handles the retry button of the failed-topup dialog by sending the purchase SMS again for the
 * activity's current voucher value.
 */
package unnamed;

import android.content.DialogInterface;

final class RetryTopupListener implements DialogInterface.OnClickListener {
    
    private PointTopupHandler owner;

    RetryTopupListener(PointTopupHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.activity.sendSmsPurchase(owner.activity.voucherValue, false, false);
    }
    
}
