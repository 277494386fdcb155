/*
 * Try Again action for AccountInitHandler's status-code failure dialog: calls login again with the
 * stored email and password.
 */
package unnamed;

import android.content.DialogInterface;

final class AccountRetryClickTwo implements DialogInterface.OnClickListener {
	private AccountInitHandler owner;
	
	AccountRetryClickTwo(AccountInitHandler owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.activity.login(owner.email, owner.password);
	}
	
}
