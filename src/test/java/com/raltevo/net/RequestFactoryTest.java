/*
 * Sends real requests through RequestFactory and records, in order, which JsonResponseHandler
 * callbacks run. send() builds RequestParams from alternating name and value arguments. It uses
 * createAltRequest for posts and createRequest otherwise. It then idles the main looper every 20
 * ms until "finish" is recorded or 30 seconds pass. Each test expects exactly three events: start,
 * one success or failure, and finish.
 */
package com.raltevo.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.raltevo.model.User;
import com.raltevo.stub.ApiServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.JsonResponseHandler;
import unnamed.RequestFactory;
import com.loopj.android.http.RequestParams;

/** Requests go through RequestFactory to the stub server; each outcome reaches one callback, then onFinish. */
@RunWith(RobolectricTestRunner.class)
public class RequestFactoryTest {
	private String bima;

	@Before
	public void server() throws Exception {
		ApiServer.start(8765).reset();
		// The email hash of user 102 is sent as google_token.
		bima = new User(new JSONObject("{id:'102',username:'bima',email:'bima@example.com'}")).getEmailHash();
	}

	@Test
	public void getAndPostReachSuccess() throws Exception {
		Recorder get = send(false, "https://api.reader.example/v1/contents/showcase", "google_token", bima);
		assertEquals(Arrays.asList("start", "success", "finish"), get.events);
		assertTrue(get.json.getJSONArray("top_series").length() > 0);

		Recorder post = send(true, "https://api.comics.example/v1/users/thumbsup", "google_token", bima, "item_id", "1001");
		assertEquals(Arrays.asList("start", "success", "finish"), post.events);
		assertEquals(1, post.json.getInt("status"));
	}

	@Test
	public void serverErrorReachesFailureOnce() throws Exception {
		Recorder buy = send(true, "https://api.comics.example/v1/users/buy", "google_token", bima, "item_id", "1003");
		// A 402 reply goes to the status-code failure callback, and its JSON body is still parsed
		// into json.
		assertEquals(Arrays.asList("start", "failure 402", "finish"), buy.events);
		assertTrue(buy.json.getString("error").startsWith("Not enough points"));
	}

	@Test
	public void unreachableServerReachesFailureOnce() throws Exception {
		// No server answers on port 1 of the loopback address, so the failure is reported with
		// status 0.
		Recorder r = send(false, "http://127.0.0.1:1/v1/series", "page", "1");
		assertEquals(Arrays.asList("start", "failure 0", "finish"), r.events);
	}

	private static Recorder send(boolean post, String url, String... params) throws Exception {
		RequestParams p = new RequestParams();
		// Reads the arguments in pairs, so an odd count would fail at params[i + 1].
		for (int i = 0; i < params.length; i += 2) {
			p.put(params[i], params[i + 1]);
		}
		Recorder r = new Recorder();
		if (post) {
			RequestFactory.createAltRequest(url, p, r);
		} else {
			RequestFactory.createRequest(url, p, r);
		}
		// If 30 seconds pass without "finish", the Recorder is returned anyway, and the test's
		// event assertion then fails.
		long end = System.currentTimeMillis() + 30000;
		while (!r.events.contains("finish") && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// One last idle runs anything posted together with onFinish before the events are read.
		shadowOf(Looper.getMainLooper()).idle();
		return r;
	}

	/**
	 * Each callback appends its own label, so a call to an unexpected overload shows up in the
	 * event list.
	 */
	static final class Recorder extends JsonResponseHandler {
		final List<String> events = new ArrayList<String>();
		JSONObject json;

		@Override
		public void onStart() {
			events.add("start");
		}

		@Override
		public void onSuccess(JSONObject response) {
			json = response;
			events.add("success");
		}

		@Override
		public void onFailure(int statusCode, Throwable error, JSONObject response) {
			// Only this overload keeps the response, which lets a test read the server's error
			// body.
			json = response;
			events.add("failure " + statusCode);
		}

		@Override
		public void onFailure(Throwable error, JSONObject response) {
			events.add("failure");
		}

		@Override
		public void onFailure(String response, Throwable error) {
			events.add("failure text");
		}

		@Override
		public void onFinish() {
			events.add("finish");
		}
	}
}
