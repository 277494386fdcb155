/*
 * Checks a premium chapter for user 102. Before purchase, the pager shows five page tabs followed
 * by the purchase fragment at tab 5. Buying through that fragment's button and confirm dialog
 * either unlocks all eight pages, when the server holds enough points, or leaves the five samples.
 * The points the app shows come from signIn and those the server holds come from TestPoints.give;
 * the second test sets them apart so the server's answer decides the outcome.
 */
package com.raltevo.reader;

import static com.raltevo.reader.ReaderTestSupport.call;
import static com.raltevo.reader.ReaderTestSupport.chapter;
import static com.raltevo.reader.ReaderTestSupport.open;
import static com.raltevo.reader.ReaderTestSupport.server;
import static com.raltevo.reader.ReaderTestSupport.signIn;
import static com.raltevo.reader.ReaderTestSupport.tab;
import static com.raltevo.reader.ReaderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.TextView;

import com.raltevo.stub.TestPoints;
import com.raltevo.activity.ChapterActivity;
import com.raltevo.detail.ShadowPackageMonitor;
import com.raltevo.activity.PaymentActivity;
import com.raltevo.app.Raltevo;
import com.raltevo.mnc.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.ComicPageFragment;
import unnamed.ComicPurchaseFragment;

/** A premium chapter: five sample pages, then the purchase tab; buying spends points on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPackageMonitor.class)
public class PurchaseTest {
	/**
	 * User 102 is signed in with 0 points on fresh server data; each test raises the points it
	 * needs.
	 */
	@Before
	public void setUp() throws Exception {
		ReaderTestSupport.setUp("102", "bima");
	}

	/**
	 * Counts only tabs whose fragment class is ComicPageFragment, so the purchase tab and the
	 * extras are left out.
	 */
	private static int pageTabs(ChapterActivity a) {
		int n = 0;
		for (int i = 0; i < a.pagerAdapter.getCount(); i++) {
			if (a.pagerAdapter.tabs.get(i).fragmentClass == ComicPageFragment.class) n++;
		}
		return n;
	}

	/**
	 * Tab 5 must be the purchase fragment; its buy button raises a confirm dialog whose positive
	 * button starts the purchase.
	 */
	private static ComicPurchaseFragment buyAndConfirm(ChapterActivity a) {
		ComicPurchaseFragment purchase = tab(a, 5);
		purchase.getView().findViewById(R.id.auto_purchase_button_buy).performClick();
		ReaderTestSupport.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
		return purchase;
	}

	@Test
	public void samplePagesThenBuyingWithPointsUnlocksTheRest() throws Exception {
		// 600 points on the server and in the app; the later cash check of 100 means the chapter
		// cost 500.
		TestPoints.give(server, "102", 600);
		signIn("102", "bima", "600");
		ChapterActivity a = open(chapter("1003"));
		waitFor(() -> a.pagerAdapter.getCount() == 8);
		assertEquals(5, pageTabs(a));
		assertEquals(ComicPurchaseFragment.class, a.pagerAdapter.tabs.get(5).fragmentClass);
		buyAndConfirm(a);
		// After the purchase all eight pages are tabs, and the count rises to ten, eight pages
		// plus two extras.
		waitFor(() -> pageTabs(a) == 8);
		assertEquals(10, a.pagerAdapter.getCount());
		assertTrue(a.isLandscape());
		assertEquals(100, call("GET", "/v1/users/me?google_token=" + Raltevo.currentUser.getEmailHash()).getJSONObject("user").getInt("cash"));
	}

	@Test
	public void tooFewPointsIsRefusedByTheServerAndTopUpOpensPayment() throws Exception {
		signIn("102", "bima", "600"); // the app believes in points the server does not have
		ChapterActivity a = open(chapter("1003"));
		waitFor(() -> a.pagerAdapter.getCount() == 8);
		ComicPurchaseFragment purchase = buyAndConfirm(a);
		TextView hint = (TextView) purchase.getView().findViewById(R.id.user_payment_hint);
		// The server's refusal shows up as the hint text with the price 500, and no page tab is
		// added.
		waitFor(() -> hint.getText().toString().equals(a.getString(R.string.buy_using_point_not_enough_hint, "500")));
		assertEquals(5, pageTabs(a));

		// With 0 points in the app, confirming starts PaymentActivity for a result and the samples
		// stay at five.
		signIn("102", "bima", "0");
		ChapterActivity b = open(chapter("1003"));
		waitFor(() -> b.pagerAdapter.getCount() == 8);
		buyAndConfirm(b);
		assertEquals(PaymentActivity.class.getName(), shadowOf(b).getNextStartedActivityForResult().intent.getComponent().getClassName());
		assertEquals(5, pageTabs(b));
	}
}
