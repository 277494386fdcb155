/*
 * Try Again action for AccountInitHandler's dialog after a failure with a JSON body: calls login
 * again with the stored email and password.
 */
package unnamed;

import android.content.DialogInterface;

final class AccountRetryClickFour implements DialogInterface.OnClickListener {
	private AccountInitHandler owner;
	
	AccountRetryClickFour(AccountInitHandler owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.activity.login(owner.email, owner.password);
	}
	
}
