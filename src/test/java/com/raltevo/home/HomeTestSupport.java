package com.raltevo.home;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.AbsListView;

import com.raltevo.activity.HomeActivity;
import com.raltevo.app.Raltevo;
import com.raltevo.app.TestLooper;
import com.raltevo.fragment.NavigationDrawerFragment;
import com.raltevo.mnc.R;
import com.raltevo.stub.ApiServer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.Callable;

import unnamed.SecurePreferences;

/** The host's part for the home tests: the stub server, a signed-in user, HomeActivity, waiting. */
final class HomeTestSupport {
	private HomeTestSupport() {
	}

	static ApiServer server() {
		ApiServer server = ApiServer.start(8765);
		server.reset();
		return server;
	}

	/** Stores a complete user of stubs/server/data.json in a fresh secure store, as a sign-in leaves it. */
	static void signIn(String id, String username, String mode) throws Exception {
		Raltevo.userStore = new SecurePreferences(RuntimeEnvironment.getApplication());
		Raltevo.currentUser = Raltevo.userStore.loadUser();
		Raltevo.currentUser.fromJson(new JSONObject().put("id", id).put("username", username)
				.put("email", username + "@example.com").put("display_name", username).put("cash", "0").put("mode", mode)
				.put("avatar", "http://127.0.0.1:8765/images/a1.png"));
		Raltevo.userStore.saveUser(Raltevo.currentUser);
	}

	/** Signs in ayu, starts the server and HomeActivity, and waits for the home showcase. */
	static HomeActivity home() throws Exception {
		server();
		signIn("101", "ayu", "updated");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		idle();
		return home;
	}

	static NavigationDrawerFragment drawer(HomeActivity home) {
		return HomeActivity.getNavigationDrawer(home);
	}

	/** Taps a drawer row (the drawer is open), then lets the drawer close and the screen change. */
	static Fragment pick(HomeActivity home, int position) throws Exception {
		NavigationDrawerFragment drawer = drawer(home);
		drawer.drawerLayout.openDrawer(drawer.fragmentContainerView, false);
		idle();
		drawer.drawerListView.performItemClick(null, position, position);
		drawer.drawerLayout.closeDrawer(drawer.fragmentContainerView, false);
		idle();
		return shown(home);
	}

	static Fragment shown(HomeActivity home) {
		return home.getSupportFragmentManager().findFragmentById(R.id.container);
	}

	/** The user scrolls a list or grid to its end and lets go (the view tells its scroll listener). */
	static void scrollStops(AbsListView list) throws Exception {
		list.setSelection(list.getCount() - 1);
		idle();
		Field listener = AbsListView.class.getDeclaredField("mOnScrollListener");
		listener.setAccessible(true);
		((AbsListView.OnScrollListener) listener.get(list)).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** A request to the stub server from outside the app (to prepare data), answered as text. */
	static String post(String pathAndQuery) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8765" + pathAndQuery).openConnection();
		c.setRequestMethod("POST");
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper (and its clock, for animations) until the condition holds; requests answer on it. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		TestLooper.waitFor(condition, Duration.ofMillis(100));
	}
}
