/*
 * Receives the result of an AccountManager auth-token request for AccountHelperActivity. If the
 * result carries an intent, that intent is started for a result; otherwise the token is saved and
 * the requesting flag is cleared. Unless user info is already loading, the stored token is then
 * used to request the Google profile, with the reply going to GoogleAccountCallback. If no token
 * is stored, the login form is reset and shown. Any exception clears the flag and offers Try Again
 * or Exit Application.
 */
package unnamed;

import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.content.Intent;
import android.os.Bundle;

import com.loopj.android.http.RequestParams;
import com.raltevo.activity.AccountHelperActivity;
import com.raltevo.app.Raltevo;

public final class GoogleAccountCallback2 implements AccountManagerCallback<Bundle> {
	final AccountHelperActivity activity;

	/**
	 * The byte argument is ignored; it only gives this public constructor a signature that differs
	 * from the private one.
	 */
	public GoogleAccountCallback2(AccountHelperActivity accountHelperActivity, byte b) {
		this(accountHelperActivity);
	}

	private GoogleAccountCallback2(AccountHelperActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run(AccountManagerFuture<Bundle> future) {
		try {
			Bundle bundle = future.getResult();
			Intent launch = (Intent) bundle.get(AccountManager.KEY_INTENT);
			if (launch != null) {
				// The requesting flag stays set on this path; the outcome returns through the
				// activity's onActivityResult with request code 1993.
				activity.startActivityForResult(launch, 1993);		
			} else {
				String googleAccessToken = bundle.getString(AccountManager.KEY_AUTHTOKEN);
				AccountHelperActivity.setRequestingToken(activity, false);
				Raltevo.userStore.saveAccessToken(googleAccessToken);
				AccountHelperActivity helper = activity;
				if (!helper.loadingUserInfo) {
					// The token is read back from the store under "google_access_token"; a null or
					// empty value there goes to the reset branch instead of a profile request.
					if (Raltevo.userStore != null && Raltevo.userStore.getString("google_access_token", null) != null
							&& !Raltevo.userStore.getString("google_access_token", null).isEmpty()) {
						// fetch the Google profile with the stored access token
						RequestParams params = new RequestParams();
						params.put("access_token", Raltevo.userStore.getString("google_access_token", null));
						RequestFactory.createRequest("https://www.googleapis.com/oauth2/v1/userinfo", params, new GoogleAccountCallback(helper));
					} else if (Raltevo.userStore != null) {
						helper.resetLogin();
						helper.showLoginForm();
					}
				}
			}
		} catch (Exception e) {
			AccountHelperActivity.setRequestingToken(activity, false);
			activity.showChoiceDialog("Raltevo", "Failed when acquire your google account! Please check your internet connection.", "Try Again", "Exit Application", new GoogleRetryClick(this), new GoogleExitClick(this));
		}
	}
}
