/*
 * Delivers push intents through GCMBroadcastReceiver.deliver, runs the GCMIntentService that
 * delivery started, and counts notifications in the shadow NotificationManager. The first test
 * checks handling by message type. A broadcast notifies and shows the in-app toast. Repeated comic
 * messages for one series id share a notification, while other ids get their own, and unknown
 * types are dropped. The second test checks that Home's first start triggers registration and that
 * the id reaches the server and is flagged. A later Home start then starts no service.
 */
package com.raltevo.core;

import static com.raltevo.core.CoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMBroadcastReceiver;
import com.google.android.gcm.GCMRegistrar;
import com.raltevo.activity.HomeActivity;
import com.raltevo.app.Raltevo;
import com.raltevo.service.GCMIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A push message delivered to GCMIntentService becomes a notification and the in-app toast; registration reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private void deliver(String type, String title, String message) {
		GCMBroadcastReceiver.deliver(app, new Intent("com.google.android.c2dm.intent.RECEIVE")
				.putExtra("type", type).putExtra("title", title).putExtra("message", message));
		// Delivery only records a started service; calling it here means the notification exists
		// by the time deliver returns.
		runStartedService();
	}

	/** The GCM receiver of the manifest started the app's service with the intent; run it. */
	private void runStartedService() {
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(GCMIntentService.class.getName(), started.getComponent().getClassName());
		// onHandleIntent is called directly on the test thread rather than on the service's own
		// worker thread.
		Robolectric.buildService(GCMIntentService.class, started).create().get().onHandleIntent(started);
	}

	private int notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size();
	}

	@Test
	public void messagesBecomeNotificationsByTypeAndTheToastShows() throws Exception {
		CoreTestSupport.server();
		CoreTestSupport.signIn("101", "ayu");
		// Home's first start (GCM not registered yet) registers its MessageReceiver; the registration service it starts is the other test's
		Robolectric.buildActivity(HomeActivity.class).setup();
		// Drops the registration service that Home started, so the next runStartedService takes
		// the push intent.
		shadowOf(app).clearStartedServices();

		deliver("broadcast", "Hello", "New series every Friday");
		assertEquals(1, notifications());
		// The in-app toast comes through Home's receiver on the main looper, so it is read only
		// after idling.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("New Message From Comic Reader : \nNew series every Friday", ShadowToast.getTextOfLatestToast());

		String comic = "{\"id\":\"2\",\"title\":\"Kopi Pagi\",\"author_name\":\"Rina\"}";
		deliver("comic", "", comic);
		deliver("comic", "", comic);
		// Two messages for series 2 share one notification, so the total reaches 2, counting the
		// broadcast.
		assertEquals(2, notifications());
		deliver("comic", "", comic.replace("\"2\"", "\"123\""));
		// Id 12 is a prefix of 123 but still gets its own notification, taking the total from 2 to
		// 4.
		deliver("comic", "", comic.replace("\"2\"", "\"12\"")); // not counted as 123's
		assertEquals(4, notifications());

		// An unknown type adds no notification, so the count stays at 4.
		deliver("no-such-type", "Hello", "ignored");
		assertEquals(4, notifications());
	}

	@Test
	public void homeRegistersOnceAndTheIdReachesTheServer() throws Exception {
		CoreTestSupport.server();
		CoreTestSupport.signIn("101", "ayu");
		Robolectric.buildActivity(HomeActivity.class).setup();
		runStartedService();
		// Running the service that Home started stores a registration id with the stub- prefix.
		assertTrue(GCMRegistrar.getRegistrationId(app).startsWith("stub-"));
		// Sending the id to the server is asynchronous; the onServer preference turns true once
		// the server answers.
		waitFor(() -> GCMRegistrar.getPreferences(app).getBoolean("onServer", false));
		assertTrue(Raltevo.appPrefs.isGcmRegisteredNewest());

		Robolectric.buildActivity(HomeActivity.class).setup();
		// Once registration is done, a second Home setup starts no registration service.
		assertNull(shadowOf(app).getNextStartedService());
	}
}
