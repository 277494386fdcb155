/*
 * Cancel action for AccountInitHandler's dialog after a status-code failure; the click runs no
 * code and the owner is not kept.
 */
package unnamed;

import android.content.DialogInterface;

final class AccountCancelClickTwo implements DialogInterface.OnClickListener {
	
	AccountCancelClickTwo(AccountInitHandler owner) {
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
	
}
