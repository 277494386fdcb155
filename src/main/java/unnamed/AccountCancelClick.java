/*
 * Cancel action for the dialog AccountInitHandler shows when a reply cannot be parsed; the click
 * runs no code and the owner is not kept.
 */
package unnamed;

import android.content.DialogInterface;

final class AccountCancelClick implements DialogInterface.OnClickListener {
	
	AccountCancelClick(AccountInitHandler owner) {
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
	
}
