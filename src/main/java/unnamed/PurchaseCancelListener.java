/*
 * Negative-button handler for the purchase dialog that does nothing, since the dialog closes on
 * its own when the button is pressed.
 */
package unnamed;

import android.content.DialogInterface;

final class PurchaseCancelListener implements DialogInterface.OnClickListener {
	PurchaseCancelListener(PurchaseClickListener purchaseClickListener) {}
    
	public final void onClick(DialogInterface dialog, int which) {}
}
