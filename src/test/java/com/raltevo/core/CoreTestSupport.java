package com.raltevo.core;


import android.net.Uri;

import com.raltevo.app.Raltevo;
import com.raltevo.app.TestLooper;
import com.raltevo.mnc.R;
import com.raltevo.stub.ApiServer;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import unnamed.SecurePreferences;

/** The host's part shared by the core tests: the stub server, an empty secure store, a signed-in user, waiting. */
final class CoreTestSupport {
	private CoreTestSupport() {
	}

	static ApiServer server() {
		ApiServer server = ApiServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_server)).getPort());
		server.reset();
		return server;
	}

	/** A new, empty secure store (TestRaltevo gives each test application its own file). */
	static void emptyStore() throws Exception {
		Raltevo.userStore = new SecurePreferences(RuntimeEnvironment.getApplication());
		Raltevo.currentUser = Raltevo.userStore.loadUser();
	}

	/** Stores a complete user, as a finished sign-in leaves it (ids of stubs/server/data.json). */
	static void signIn(String id, String username) throws Exception {
		emptyStore();
		Raltevo.currentUser.fromJson(new JSONObject().put("id", id).put("username", username)
				.put("email", username + "@example.com").put("cash", "0"));
		Raltevo.userStore.saveUser(Raltevo.currentUser);
	}

	/** Runs the main looper until the condition holds (the request threads post their answers to it). */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		TestLooper.waitFor(condition, Duration.ZERO);
	}
}
