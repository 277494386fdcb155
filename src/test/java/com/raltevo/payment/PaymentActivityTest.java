/*
 * Tests of PaymentActivity's eight top-up tabs. They run against the stub ApiServer on port 8765,
 * which refuses the voucher and refill codes tried here, and against Robolectric's shadow
 * SmsManager, which records outgoing texts. signIn runs before each test: it resets the server,
 * saves user 102 with cash "0" as the current user, clears the last sent SMS and opens the
 * activity with an empty intent. tab() moves the pager and finds the fragment by its
 * "subpayment_type" argument. click() and open() idle the main looper so handlers run, and
 * waitForMessage polls while request threads answer. Every dialog check reads only the latest
 * AlertDialog, so it must follow the step that opens that dialog.
 */
package com.raltevo.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raltevo.stub.TestPoints;
import com.raltevo.activity.PaymentActivity;
import com.raltevo.app.Raltevo;
import com.raltevo.mnc.R;
import com.raltevo.model.User;
import com.raltevo.stub.ApiServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** The top-up screen against the stub server, which refuses every refill and voucher code. */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {
	/**
	 * Index matches pager position; for example, tab(4) returns the fragment whose argument is
	 * "raltevo_type".
	 */
	private static final String[] TYPES = { "indosat_type", "telkomsel_type", "xl3axis_type", "celcomdigimaxis_type",
			"raltevo_type", "smartfren_type", "sevelin_type", "dompetku_type" };
	/**
	 * One static server is shared by all tests and reset in signIn.
	 */
	private static final ApiServer server = ApiServer.start(8765);
	private PaymentActivity activity;

	@Before
	public void signIn() throws Exception {
		server.reset();
		Raltevo.userStore.saveUser(new User(new JSONObject(
				"{id:'102',username:'bima',email:'bima@example.com',display_name:'Bima',avatar:'a.png',cash:'0',mode:'member'}")));
		Raltevo.currentUser = Raltevo.userStore.loadUser();
		// Clearing the last sent SMS lets a later null check mean that the current test sent
		// nothing.
		sms().clearLastSentTextMessageParams();
		activity = open(new Intent());
	}

	@Test
	public void everyChannelTabShowsItsControls() {
		assertEquals(8, ((ViewPager) activity.findViewById(R.id.summary_view_pager)).getAdapter().getCount());
		int[] titles = { R.string.payment_title_indosat, R.string.payment_title_telkomsel, R.string.payment_title_xl3axis,
				R.string.payment_title_celcomdigimaxis, R.string.payment_title_raltevo, R.string.payment_title_smartfren,
				R.string.payment_title_sevelin, R.string.payment_title_dompetku };
		for (int i = 0; i < 8; i++) {
			Fragment tab = tab(i);
			assertEquals(activity.getString(titles[i]), ((TextView) view(tab, R.id.topup_title)).getText().toString());
			// Tabs 0 to 3 are operator tabs: they show voucher_value, the return-code button and
			// the alternative box, but no voucher_code field. Tab 7 shows both voucher_value and
			// voucher_code.
			boolean operator = i < 4, dompetku = i == 7;
			assertEquals(operator || dompetku, view(tab, R.id.voucher_value).getVisibility() == View.VISIBLE);
			assertEquals(!operator, view(tab, R.id.voucher_code).getVisibility() == View.VISIBLE);
			assertEquals(operator, view(tab, R.id.purchase_return_code_button).getVisibility() == View.VISIBLE);
			assertEquals(operator, view(tab, R.id.alternative_box).getVisibility() == View.VISIBLE);
		}
		// The Dompetku tab uses the voucher_code field for a phone number.
		assertEquals("phone number", ((TextView) view(tab(7), R.id.voucher_code)).getHint().toString());
	}

	@Test
	public void operatorSmsIsSentAfterConfirmingAndTheReplyCodeGoesToRefill() throws Exception {
		view(tab(0), R.id.auto_purchase_button_buy).performClick();
		// Pressing buy only opens a confirmation dialog; no SMS goes out before it is confirmed.
		assertEquals(null, sms().getLastSentTextMessageParams());
		click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("99800", sms().getLastSentTextMessageParams().getDestinationAddress());
		assertEquals("PANELO READ DIANA47", sms().getLastSentTextMessageParams().getText());

		// A message from another number arrives first; the reply from 99800 carries the code that
		// goes to refill, which the stub refuses.
		receiveSms("92962", "Kode voucher anda: FROMELSEWHERE");
		receiveSms("99800", "Terima kasih. Kode voucher anda: ID5000X");
		waitForMessage("voucher code not found or already used");
	}

	@Test
	public void telkomselConfirmationSendsOkAndAFailureReplyOffersARetry() throws Exception {
		view(tab(1), R.id.auto_purchase_button_buy).performClick();
		click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("PANELO050 READ 5000", sms().getLastSentTextMessageParams().getText());

		// This reply asks for confirmation and opens a dialog; confirming it sends "OK" back to
		// 92962.
		receiveSms("92962", "Balas OK untuk membeli point seharga Rp 5000");
		assertEquals("Konfirmasi Pembelian Point", shadowOf(latestDialog()).getTitle().toString());
		click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("92962", sms().getLastSentTextMessageParams().getDestinationAddress());
		assertEquals("OK", sms().getLastSentTextMessageParams().getText());

		// A failure reply opens a dialog whose positive button sends the original request again.
		receiveSms("92962", "Maaf, topup point gagal.");
		assertEquals("Proses topup point menggunakan pulsa Telkomsel gagal !", message());
		click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("PANELO050 READ 5000", sms().getLastSentTextMessageParams().getText());
	}

	@Test
	public void manualSendAndReturnCodeDialogsTakeATypedCode() throws Exception {
		Fragment xl = tab(2);
		// The manual dialog names the number 92962 and takes a typed code, which the test submits
		// with the negative button; no SMS is sent.
		view(xl, R.id.alternative_send_button).performClick();
		AlertDialog manual = latestDialog();
		assertTrue(((TextView) manual.findViewById(R.id.manual_purchase_step_2)).getText().toString().contains("92962"));
		((EditText) manual.findViewById(R.id.return_code_entry_input)).setText("XL5000Y");
		click(manual, DialogInterface.BUTTON_NEGATIVE);
		waitForMessage("voucher code not found or already used");
		assertEquals(null, sms().getLastSentTextMessageParams());

		// Submitting the return-code dialog with nothing typed gives the empty-code message.
		view(xl, R.id.purchase_return_code_button).performClick();
		click(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Pengisian point gagal! Kode voucher tidak boleh kosong.", message());
	}

	@Test
	public void ownVoucherAndDompetkuEndInTheServersRefusal() throws Exception {
		Fragment voucher = tab(4);
		view(voucher, R.id.auto_purchase_button_buy).performClick();
		click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		// An empty voucher field ends in the empty-code message; once a code is typed, the same
		// steps reach the server's refusal.
		assertTrue(message().endsWith("Your voucher code is empty."));
		((TextView) view(voucher, R.id.voucher_code)).setText("PANELO-123");
		view(voucher, R.id.auto_purchase_button_buy).performClick();
		click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		waitForMessage("voucher code not found or already used");

		// The Dompetku tab takes a phone number and ends asking the user to reply to a
		// confirmation SMS; the user's cash stays "0".
		Fragment dompetku = tab(7);
		((TextView) view(dompetku, R.id.voucher_code)).setText("0815555123");
		view(dompetku, R.id.auto_purchase_button_buy).performClick();
		click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		waitForMessage("Be sure to reply confirmation SMS on your inbox.");
		assertEquals("0", Raltevo.currentUser.cash);
	}

	@Test
	public void smartfrenAndSevelinVouchersAreDeclinedByThePaymentSdk() throws Exception {
		// Tabs 5 and 6 get the same 16-digit code, each shows its own confirmation title and
		// failure message, and neither sends an SMS.
		String[] names = { "Smartfren", "Sevelin" };
		for (int i = 0; i < 2; i++) {
			Fragment tab = tab(5 + i);
			((TextView) view(tab, R.id.voucher_code)).setText("1234567890123456");
			view(tab, R.id.auto_purchase_button_buy).performClick();
			assertEquals(names[i] + " Confirmation", shadowOf(latestDialog()).getTitle().toString());
			click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
			assertEquals("Top Up Point menggunakan voucher " + names[i] + " gagal!", message());
		}
		assertEquals(null, sms().getLastSentTextMessageParams());
	}

	@Test
	public void refreshShowsTheServersPointsAndHelpExplainsPoints() throws Exception {
		shadowOf(activity).clickMenuItem(R.id.action_topup_help);
		assertTrue(message().startsWith("Point adalah"));
		// Gives user 102 a balance of 40 points on the server; the refresh must then show it in
		// the title.
		TestPoints.give(server, "102", 40);
		shadowOf(activity).clickMenuItem(R.id.action_refresh_point);
		waitForMessage("Your point information had updated!");
		assertEquals("My Point : 40", activity.getTitle().toString());
	}

	@Test
	public void openedFromAChapterItReturnsOkOnlyOnceThePointsAreFilledUp() throws Exception {
		// When opened with invoked_by_chapter, a refused voucher leaves the screen open.
		activity = open(new Intent().putExtra("invoked_by_chapter", true));
		Fragment voucher = tab(4);
		((TextView) view(voucher, R.id.voucher_code)).setText("PANELO-123");
		view(voucher, R.id.auto_purchase_button_buy).performClick();
		click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		waitForMessage("voucher code not found or already used");
		assertFalse(activity.isFinishing());

		TestPoints.give(server, "102", 100);
		// Once the server balance is 100, a refresh finishes the activity with RESULT_OK.
		activity.refreshUserInfo(false);
		waitForMessage("Your point had filled up. Thank you for your transaction.");
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

		PaymentActivity cancelled = open(new Intent().putExtra("invoked_by_chapter", true));
		// Pressing Home on a screen opened from a chapter finishes it with RESULT_CANCELED.
		shadowOf(cancelled).clickMenuItem(android.R.id.home);
		assertTrue(cancelled.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
	}

	/**
	 * Idles after setup so the work posted at startup has run before the test looks at the screen.
	 */
	private static PaymentActivity open(Intent intent) {
		PaymentActivity opened = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
		idle();
		return opened;
	}

	private Fragment tab(int index) {
		((ViewPager) activity.findViewById(R.id.summary_view_pager)).setCurrentItem(index, false);
		idle();
		// The pager creates fragments as it moves, so the search runs only after setCurrentItem
		// and the idle call.
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (f.getArguments() != null && TYPES[index].equals(f.getArguments().getString("subpayment_type"))) {
				return f;
			}
		}
		// Throws if no fragment carries the expected type.
		throw new AssertionError("no tab " + TYPES[index]);
	}

	private static View view(Fragment tab, int id) {
		return tab.getView().findViewById(id);
	}

	private static ShadowSmsManager sms() {
		return shadowOf(SmsManager.getDefault());
	}

	/** The operator's SMS reaches the app as a GSM SMS-DELIVER PDU (UCS-2 text). */
	private void receiveSms(String from, String text) {
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		pdu.write(0);
		pdu.write(0x04);
		// Writes the count of digits, not bytes; for example, 5 for "99800".
		pdu.write(from.length());
		pdu.write(0x81);
		// An odd number of digits is padded with F, so "99800" becomes "99800F".
		String digits = from.length() % 2 == 1 ? from + "F" : from;
		// Each pair is written with its second digit in the high nibble; "99800F" gives 0x99, 0x08
		// and 0xF0.
		for (int i = 0; i < digits.length(); i += 2) {
			pdu.write(Character.digit(digits.charAt(i + 1), 16) << 4 | Character.digit(digits.charAt(i), 16));
		}
		byte[] head = { 0, 0x08, 0x62, 0x21, 0x61, 0x41, 0x00, 0x00, 0x00 };
		pdu.write(head, 0, head.length);
		// UTF-16BE takes two bytes per character; for example, "Maaf, topup point gagal." has 24
		// characters and gives 48 bytes.
		byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
		// The body length is written as a single byte in front of the text.
		pdu.write(body.length);
		pdu.write(body, 0, body.length);
		Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
		// The broadcast carries one PDU in "pdus" and names its format as "3gpp".
		sms.putExtra("pdus", new Object[] { pdu.toByteArray() });
		sms.putExtra("format", "3gpp");
		activity.sendBroadcast(sms);
		// Idling delivers the broadcast, so the activity's reaction is visible when receiveSms
		// returns.
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static AlertDialog latestDialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String message() {
		AlertDialog dialog = latestDialog();
		// Returns "" when there is no dialog or no message, so contains checks simply fail instead
		// of throwing.
		return dialog == null || shadowOf(dialog).getMessage() == null ? "" : shadowOf(dialog).getMessage().toString();
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle();
	}

	/** Lets the request threads answer until the latest dialog says the text. */
	private static void waitForMessage(String text) throws InterruptedException {
		// Tries up to 100 times with 50 ms sleeps, about 5 seconds, then asserts with the last
		// message in the failure text.
		for (int i = 0; i < 100 && !message().contains(text); i++) {
			Thread.sleep(50);
			idle();
		}
		assertTrue("dialog says: " + message(), message().contains(text));
	}
}
