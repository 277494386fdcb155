/*
 * Try Again action for the Google token failure dialog: starts a new token request on the
 * callback's activity through requestGoogleAccount.
 */
package unnamed;

import android.content.DialogInterface;

import com.raltevo.activity.AccountHelperActivity;

final class GoogleRetryClick implements DialogInterface.OnClickListener {
	private GoogleAccountCallback2 owner;
	
	GoogleRetryClick(GoogleAccountCallback2 owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		AccountHelperActivity.requestGoogleAccount(owner.activity);
	}
	
}
