/*
 * Negative-button handler for BuyClickListener's top-up confirm dialog; it does nothing beyond the
 * dialog's own dismissal.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissListener2 implements DialogInterface.OnClickListener {
	DismissListener2(BuyClickListener buyClickListener) {
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int i) {
		
	}
}
