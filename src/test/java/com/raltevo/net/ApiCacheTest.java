/*
 * One test runs HomeActivity online against the stub server on port 8765 and records the first
 * showcase title. It also checks that the showcase reply was saved in Raltevo.apiCacheDb. Then it
 * stops the server and builds a second activity, which must show the failure panel together with
 * the same title. The signed-in user is set up directly in SecurePreferences instead of through a
 * sign-in flow. The finally block starts the server again for any tests that run after this one.
 */
package com.raltevo.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.raltevo.activity.HomeActivity;
import com.raltevo.app.Raltevo;
import com.raltevo.app.TestLooper;
import com.raltevo.mnc.R;
import com.raltevo.stub.ApiServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import unnamed.SecurePreferences;
import unnamed.SeriesShowcaseAdapter;

/** The home showcase that a reply saved in the API cache is shown again when the server cannot be reached. */
@RunWith(RobolectricTestRunner.class)
public class ApiCacheTest {
	@Test
	public void cacheServesTheSavedShowcase() throws Exception {
		// Clears the stub server's state so earlier tests do not change the showcase.
		ApiServer.start(8765).reset();
		Raltevo.userStore = new SecurePreferences(RuntimeEnvironment.getApplication());
		Raltevo.currentUser = Raltevo.userStore.loadUser();
		Raltevo.currentUser.fromJson(new JSONObject("{id:'101',username:'ayu',email:'ayu@example.com',display_name:'Ayu',cash:'0',mode:'updated'}"));
		// The user is both the current user and the saved one, so the activity opens signed in.
		Raltevo.userStore.saveUser(Raltevo.currentUser);

		HomeActivity online = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// showcase() returns null until the pager exists, so the null check must come before
		// getCount.
		waitFor(() -> showcase(online) != null && showcase(online).getCount() > 0);
		String first = showcase(online).items.get(0).title;
		assertNotNull(Raltevo.apiCacheDb.getCachedJson("https://api.comics.example/v1/contents/showcase"));

		// The server is stopped only after the online showcase has been cached.
		ApiServer.start(8765).stop();
		try {
			HomeActivity offline = Robolectric.buildActivity(HomeActivity.class).setup().get();
			waitFor(() -> offline.findViewById(R.id.connection_failure_notification).getVisibility() == View.VISIBLE);
			assertEquals(first, showcase(offline).items.get(0).title);
		} finally {
			// The server is started again even if the offline checks fail.
			ApiServer.start(8765);
		}
	}

	private static SeriesShowcaseAdapter showcase(HomeActivity home) {
		ViewPager pager = (ViewPager) home.findViewById(R.id.showcase_pager);
		// Returns null while the showcase pager is not in the layout yet.
		return pager == null ? null : (SeriesShowcaseAdapter) pager.getAdapter();
	}

	private static void waitFor(Callable<Boolean> condition) throws Exception {
		// Passes the condition and 100 ms to TestLooper.waitFor.
		TestLooper.waitFor(condition, Duration.ofMillis(100));
	}
}
