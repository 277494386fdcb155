package com.raltevo.detail;


import android.content.Context;
import android.content.Intent;
import android.widget.ShareActionProvider;

import com.raltevo.app.Raltevo;
import com.raltevo.app.TestLooper;
import com.raltevo.stub.ApiServer;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;

import unnamed.SecurePreferences;

/** The host's part for the detail tests: the stub server, a signed-in user, direct calls to the server, waiting. */
final class DetailTestSupport {
	static final int PORT = 8765; // the port of the api_server setting

	private DetailTestSupport() {
	}

	/** Starts the stub server with fresh data and signs in user 101 (ayu) as a finished sign-in leaves it. */
	static void setUp() throws Exception {
		ApiServer.start(PORT).reset();
		Raltevo.userStore = new SecurePreferences(RuntimeEnvironment.getApplication());
		Raltevo.currentUser = Raltevo.userStore.loadUser();
		Raltevo.currentUser.fromJson(new JSONObject().put("id", "101").put("username", "ayu")
				.put("email", "ayu@example.com").put("display_name", "Ayu").put("cash", "0"));
		Raltevo.userStore.saveUser(Raltevo.currentUser);
	}

	/** A request straight to the stub server, as another client would make it. */
	static JSONObject call(String method, String pathAndQuery) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + pathAndQuery).openConnection();
		c.setRequestMethod(method);
		try (InputStream in = c.getInputStream()) {
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	static String token() {
		return Raltevo.currentUser.getEmailHash();
	}

	/** The text of the intent that the share menus (ShareActionProvider) handed to the chooser model, or "". */
	static String sharedText(Context context) throws Exception {
		Object model = Class.forName("android.widget.ActivityChooserModel").getMethod("get", Context.class, String.class)
				.invoke(null, context, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME);
		Intent share = (Intent) model.getClass().getMethod("getIntent").invoke(model);
		return share == null ? "" : String.valueOf(share.getStringExtra(Intent.EXTRA_TEXT));
	}

	/** Runs the main looper (and its clock) until the condition holds (the request threads post their answers to it). */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		TestLooper.waitFor(condition, Duration.ofMillis(50));
	}
}
