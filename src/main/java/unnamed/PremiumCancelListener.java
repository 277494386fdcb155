/*
 * Delete Later button of the premium-chapter dialog; it does nothing, so the file stays.
 */
package unnamed;

import android.content.DialogInterface;

final class PremiumCancelListener implements DialogInterface.OnClickListener {
	PremiumCancelListener(OfflineReadCallback2 parent) {

	}

	public final void onClick(DialogInterface dialog, int which) {

	}
}
