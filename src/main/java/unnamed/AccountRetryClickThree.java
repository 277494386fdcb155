/*
 * Try Again action for AccountInitHandler's dialog after a failure with a text body: calls login
 * again with the stored email and password.
 */
package unnamed;

import android.content.DialogInterface;

final class AccountRetryClickThree implements DialogInterface.OnClickListener {
	private AccountInitHandler owner;
	
	AccountRetryClickThree(AccountInitHandler owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.activity.login(owner.email, owner.password);
	}
	
}
