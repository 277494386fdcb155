/*
 * Try Again action for the Facebook status-code failure dialog: calls loginFacebook again with the
 * handler's email, password and token.
 */
package unnamed;

import android.content.DialogInterface;

final class FacebookRetryClickTwo implements DialogInterface.OnClickListener {
	private FacebookAccountInitHandler owner;
	
	FacebookRetryClickTwo(FacebookAccountInitHandler owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.activity.loginFacebook(owner.email, owner.password, owner.token);
	}
	
}
