/*
 * Try Again action for the Facebook dialog after a failure with a text body: calls loginFacebook
 * again with the stored email, password and token.
 */
package unnamed;

import android.content.DialogInterface;

final class FacebookRetryClickThree implements DialogInterface.OnClickListener {
	private FacebookAccountInitHandler owner;
	
	FacebookRetryClickThree(FacebookAccountInitHandler owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.activity.loginFacebook(owner.email, owner.password, owner.token);
	}
	
}
