/*
 * Try Again action for AccountInitHandler's parse-error dialog: calls login again with the
 * handler's email and password.
 */
package unnamed;

import android.content.DialogInterface;

final class AccountRetryClick implements DialogInterface.OnClickListener {
	private AccountInitHandler owner;
	
	AccountRetryClick(AccountInitHandler owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.activity.login(owner.email, owner.password);
	}
	
}
