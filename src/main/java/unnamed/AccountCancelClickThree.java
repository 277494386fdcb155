/*
 * Cancel action for AccountInitHandler's dialog after a failure with a text body; the click runs
 * no code and the owner is not kept.
 */
package unnamed;

import android.content.DialogInterface;

final class AccountCancelClickThree implements DialogInterface.OnClickListener {
	
	AccountCancelClickThree(AccountInitHandler owner) {
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
	
}
