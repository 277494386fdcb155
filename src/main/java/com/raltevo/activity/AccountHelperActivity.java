package com.raltevo.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.raltevo.app.Raltevo;
import com.raltevo.mnc.R;
import com.raltevo.view.SwapControlableViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountInitCallback;
import unnamed.AccountInitHandler;
import unnamed.AccountSwapListener;
import unnamed.FacebookAccountInitHandler;
import unnamed.GoogleAccountCallback2;
import unnamed.RequestFactory;
import com.loopj.android.http.RequestParams;

/**
 * Sign-in: takes the device's Google account from AccountManager, gets its auth token and Google
 * profile, then initialises the account on the API by its email; or logs in by email and password, or
 * with the device's Facebook account (its email and auth token).
 * With the extra activity_mode 11 it shows the help pages instead.
 */
public class AccountHelperActivity extends Activity {
	public static final int MODE_HELP = 11;
	/** The auth-token type asked of the device's Google account. */
	public static final String GOOGLE_TOKEN_TYPE = "oauth2:https://www.googleapis.com/auth/userinfo.profile https://www.googleapis.com/auth/userinfo.email";
	/** The account type (and auth-token type) of the device's Facebook account. */
	public static final String FACEBOOK_ACCOUNT_TYPE = "com.facebook.auth.login";

	public boolean loadingUserInfo;
	private boolean requestingToken;
	private boolean initializing;
	private int scrollState;
	private SwapControlableViewPager pager;
	private AccountManagerFuture<Bundle> tokenRequest;
	private ProgressDialog progress;
	private String googleEmail;
	private View signinPage;

	public static void setFetchingProfile(AccountHelperActivity activity, boolean fetching) {
		activity.loadingUserInfo = fetching;
	}

	public static void clearProfileRequest(AccountHelperActivity activity) {
		activity.tokenRequest = null;
	}

	public static void showProfileFailure(AccountHelperActivity activity) {
		activity.hideProgress();
		activity.showMessage("Raltevo", "Failed when reading your google profile! Please log in with your email.");
		activity.showLoginForm();
	}

	public static void setRequestingToken(AccountHelperActivity activity, boolean requesting) {
		activity.requestingToken = requesting;
	}

	public static void setInitializing(AccountHelperActivity activity, boolean initializing) {
		activity.initializing = initializing;
	}

	public static void setScrollState(AccountHelperActivity activity, int state) {
		activity.scrollState = state;
	}

	public static int getScrollState(AccountHelperActivity activity) {
		return activity.scrollState;
	}

	public static int getCurrentPage(AccountHelperActivity activity) {
		return activity.pager.getCurrentItem();
	}

	public static SwapControlableViewPager getPager(AccountHelperActivity activity) {
		return activity.pager;
	}

	/** Asks AccountManager for the auth token of the device's Google account (GoogleAccountCallback2 gets it). */
	public static void requestGoogleAccount(AccountHelperActivity activity) {
		Account[] accounts = AccountManager.get(activity).getAccountsByType("com.google");
		if (accounts.length == 0) {
			activity.showLoginForm();
			return;
		}
		activity.googleEmail = accounts[0].name;
		activity.requestingToken = true;
		activity.showProgress();
		activity.tokenRequest = AccountManager.get(activity).getAuthToken(accounts[0], GOOGLE_TOKEN_TYPE, null, activity, new GoogleAccountCallback2(activity, (byte) 0), null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_helper);
		pager = (SwapControlableViewPager) findViewById(R.id.account_pager);
		final List<View> pages = new ArrayList<View>();
		if (getIntent().getIntExtra("activity_mode", 0) == MODE_HELP) {
			setTitle("Help");
			String[] titles = getResources().getStringArray(R.array.help_titles);
			String[] texts = getResources().getStringArray(R.array.help_texts);
			for (int i = 0; i < titles.length; i++) {
				View page = getLayoutInflater().inflate(R.layout.account_help_page, pager, false);
				((TextView) page.findViewById(R.id.help_title)).setText(titles[i]);
				((TextView) page.findViewById(R.id.help_text)).setText(texts[i]);
				((TextView) page.findViewById(R.id.help_page_number)).setText((i + 1) + " / " + titles.length);
				pages.add(page);
			}
		} else {
			signinPage = getLayoutInflater().inflate(R.layout.account_signin_page, pager, false);
			signinPage.findViewById(R.id.google_signin_button).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					requestGoogleAccount(AccountHelperActivity.this);
				}
			});
			signinPage.findViewById(R.id.facebook_signin_button).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					requestFacebookAccount();
				}
			});
			signinPage.findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					login(((EditText) signinPage.findViewById(R.id.login_email)).getText().toString().trim(),
							((EditText) signinPage.findViewById(R.id.login_password)).getText().toString());
				}
			});
			signinPage.findViewById(R.id.login_form).setVisibility(View.GONE);
			pages.add(signinPage);
		}
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pages.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(pages.get(position));
				return pages.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		pager.addOnPageChangeListener(new AccountSwapListener(this));
		if (signinPage != null) {
			requestGoogleAccount(this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1993) {
			if (resultCode == RESULT_OK) {
				requestGoogleAccount(this);
			} else {
				requestingToken = false;
				hideProgress();
				showLoginForm();
			}
		}
	}

	/** The user is loaded: a complete one opens Home; otherwise the Google account is initialised on the API by its email. */
	public void onAccountReady() {
		if (Raltevo.currentUser != null && !Raltevo.currentUser.isIncomplete()) {
			hideProgress();
			startActivity(new Intent(this, HomeActivity.class));
			finish();
		} else if (!initializing && googleEmail != null) {
			initializeAccount(googleEmail);
		} else {
			showLoginForm();
		}
	}

	public void initializeAccount(String email) {
		RequestParams params = new RequestParams();
		params.put("email", email);
		params.put("name", Raltevo.userStore.getString("google_acquired_account_name", ""));
		params.put("gender", Raltevo.userStore.getString("google_acquired_account_gender", ""));
		params.put("picture", Raltevo.userStore.getString("google_acquired_account_picture", ""));
		RequestFactory.createAltRequest("https://api.comicreader.example/v1/users/init", params, new AccountInitCallback(this, email));
	}

	public void login(String email, String password) {
		if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
			showMessage("Raltevo Account", "Please fill in your email and password.");
			return;
		}
		RequestParams params = new RequestParams();
		params.put("email", email);
		params.put("password", password);
		RequestFactory.createAltRequest("https://api.comicreader.example/v1/users/login", params, new AccountInitHandler(this, email, password));
	}

	/** Takes the email and auth token of the device's Facebook account to loginFacebook; without one, the failure message. */
	public void requestFacebookAccount() {
		Account[] accounts = AccountManager.get(this).getAccountsByType(FACEBOOK_ACCOUNT_TYPE);
		if (accounts.length == 0) {
			showMessage("Raltevo Account", "Facebook Account initialization failed !");
			return;
		}
		final String email = accounts[0].name;
		final String password = ((EditText) signinPage.findViewById(R.id.login_password)).getText().toString();
		AccountManager.get(this).getAuthToken(accounts[0], FACEBOOK_ACCOUNT_TYPE, null, this, new AccountManagerCallback<Bundle>() {
			@Override
			public void run(AccountManagerFuture<Bundle> future) {
				try {
					loginFacebook(email, password, future.getResult().getString(AccountManager.KEY_AUTHTOKEN));
				} catch (Exception e) {
					showMessage("Raltevo Account", "Facebook Account initialization failed !");
				}
			}
		}, null);
	}

	public void loginFacebook(String email, String password, String token) {
		RequestParams params = new RequestParams();
		params.put("email", email);
		params.put("password", password);
		params.put("token", token);
		RequestFactory.createAltRequest("https://api.comicreader.example/v1/users/facebook", params, new FacebookAccountInitHandler(this, email, password, token));
	}

	public void resetLogin() {
		requestingToken = false;
		loadingUserInfo = false;
		hideProgress();
	}

	public void showLoginForm() {
		if (signinPage != null) {
			((TextView) signinPage.findViewById(R.id.account_status)).setText(R.string.account_sign_in_choice);
			signinPage.findViewById(R.id.login_form).setVisibility(View.VISIBLE);
		}
	}

	public void showProgress() {
		if (progress == null || !progress.isShowing()) {
			progress = ProgressDialog.show(this, "Raltevo Account", "Please wait ...", true, false);
		}
	}

	public void hideProgress() {
		if (progress != null && progress.isShowing()) {
			progress.dismiss();
		}
	}

	public void showChoiceDialog(String title, String message, String okButton, String cancelButton,
			DialogInterface.OnClickListener okAction, DialogInterface.OnClickListener cancelAction) {
		hideProgress();
		new AlertDialog.Builder(this).setTitle(title).setMessage(message)
				.setPositiveButton(okButton, okAction).setNegativeButton(cancelButton, cancelAction).show();
	}

	public void showMessage(String title, String message) {
		new AlertDialog.Builder(this).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
