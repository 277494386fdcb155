/*
 * Try Again action for the Facebook parse-error dialog: calls loginFacebook again with the
 * handler's stored email, password and token.
 */
package unnamed;

import android.content.DialogInterface;

final class FacebookRetryClick implements DialogInterface.OnClickListener {
	private FacebookAccountInitHandler owner;
	
	FacebookRetryClick(FacebookAccountInitHandler owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.activity.loginFacebook(owner.email, owner.password, owner.token);
	}
	
}
