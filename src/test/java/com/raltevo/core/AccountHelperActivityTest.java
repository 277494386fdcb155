/*
 * Drives AccountHelperActivity under Robolectric against the stub API server. It covers sign-in
 * with a Google account added to the shadow AccountManager, with email and password, and with a
 * Facebook-type account, and it covers the help mode. Each sign-in test first starts the server
 * and an empty secure store. It then runs the main looper until the activity starts HomeActivity
 * and finishes, and reads the saved user back from the store. Dialog text comes from the latest
 * alert, and progress dialogs are skipped.
 */
package com.raltevo.core;

import static com.raltevo.core.CoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.raltevo.activity.AccountHelperActivity;
import com.raltevo.activity.HomeActivity;
import com.raltevo.app.Raltevo;
import com.raltevo.mnc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** AccountHelperActivity signs in by the device's Google or Facebook account or by email, and shows the help pages. */
@RunWith(RobolectricTestRunner.class)
public class AccountHelperActivityTest {
	private static String message() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Returns null when no alert exists and also when the latest one is a ProgressDialog, so a
		// waitFor poll keeps waiting while a request is still running instead of reading the
		// progress text.
		return dialog == null || dialog instanceof ProgressDialog ? null : shadowOf(dialog).getMessage().toString();
	}

	private static void opensHome(AccountHelperActivity activity) throws Exception {
		// The start can come only after the looper runs posted answers, so peek polls without
		// consuming the intent; getNextStartedActivity then takes it for the checks.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theDevicesGoogleAccountSignsInAndOpensHome() throws Exception {
		CoreTestSupport.server();
		CoreTestSupport.emptyStore();
		AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());
		Account account = new Account("bima@example.com", "com.google");
		shadowOf(accounts).addAccount(account);
		// The token is registered under GOOGLE_TOKEN_TYPE; the last check expects this same token
		// in the store as google_access_token.
		accounts.setAuthToken(account, AccountHelperActivity.GOOGLE_TOKEN_TYPE, "bima-google-token");

		opensHome(Robolectric.buildActivity(AccountHelperActivity.class).setup().get());
		assertEquals("bima", Raltevo.userStore.loadUser().username);
		assertEquals("bima-google-token", Raltevo.userStore.getString("google_access_token", null));
	}

	@Test
	public void emailLoginChecksItsInputAndThePassword() throws Exception {
		CoreTestSupport.server();
		CoreTestSupport.emptyStore();
		AccountHelperActivity activity = Robolectric.buildActivity(AccountHelperActivity.class).setup().get();
		// An empty email is rejected without waiting, so the message is read straight away.
		activity.login("", "secret");
		assertEquals("Please fill in your email and password.", message());

		activity.login("ayu@example.com", "wrong");
		// A wrong password shows the server's message and leaves Raltevo.currentUser incomplete,
		// so the same activity can try again.
		waitFor(() -> message() != null && message().contains("Wrong username and password"));
		assertTrue(Raltevo.currentUser.isIncomplete());

		// The third attempt on the same activity uses the right password; the stored id 101 is the
		// id that signIn uses for ayu in the other tests.
		activity.login("ayu@example.com", "ayu123");
		opensHome(activity);
		assertEquals("101", Raltevo.userStore.loadUser().id);
	}

	@Test
	public void theFacebookButtonSignsInWithTheDevicesFacebookAccount() throws Exception {
		CoreTestSupport.server();
		CoreTestSupport.emptyStore();
		AccountHelperActivity activity = Robolectric.buildActivity(AccountHelperActivity.class).setup().get();
		activity.findViewById(R.id.facebook_signin_button).performClick();
		// With no Facebook-type account on the device, the click fails at once with this message.
		assertEquals("Facebook Account initialization failed !", message());

		AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());
		Account account = new Account("dewi@example.com", AccountHelperActivity.FACEBOOK_ACCOUNT_TYPE);
		shadowOf(accounts).addAccount(account);
		// Here the token type is the account type constant itself, not a separate token type as in
		// the Google case.
		accounts.setAuthToken(account, AccountHelperActivity.FACEBOOK_ACCOUNT_TYPE, "dewi-facebook-token");
		// A second click on the same activity now finds the account and completes the sign-in.
		activity.findViewById(R.id.facebook_signin_button).performClick();
		opensHome(activity);
		assertEquals("dewi", Raltevo.userStore.loadUser().username);
	}

	@Test
	public void helpModeShowsTheHelpPages() throws Exception {
		// activity_mode 11 selects help, the same value that Home's Help choice passes in
		// AdsAndAnalyticsTest.
		Intent help = new Intent(RuntimeEnvironment.getApplication(), AccountHelperActivity.class).putExtra("activity_mode", 11);
		AccountHelperActivity activity = Robolectric.buildActivity(AccountHelperActivity.class, help).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.account_pager);
		// Four help pages; the title is read from the pager's first child view.
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals("Browse comics", ((TextView) pager.getChildAt(0).findViewById(R.id.help_title)).getText().toString());
		// Help mode starts no other activity, unlike every sign-in path that opens Home.
		assertNull(shadowOf(activity).peekNextStartedActivity());
	}
}
