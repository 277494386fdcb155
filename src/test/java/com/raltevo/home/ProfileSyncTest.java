package com.raltevo.home;

import static com.raltevo.home.HomeTestSupport.drawer;
import static com.raltevo.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import com.raltevo.activity.HomeActivity;
import com.raltevo.app.Raltevo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** On start, Home pushes the name (and gender) acquired from Google to users/update until the user is "updated". */
@RunWith(RobolectricTestRunner.class)
public class ProfileSyncTest {
	private static JSONObject serverCopy() throws Exception {
		return new JSONObject(HomeTestSupport.post("/v1/users/me?google_token=" + Raltevo.currentUser.getEmailHash())).getJSONObject("user");
	}

	@Test
	public void acquiredGoogleNameIsPushedOnce() throws Exception {
		HomeTestSupport.server();
		HomeTestSupport.signIn("102", "bima", "new");
		Raltevo.userStore.edit().putString("google_access_token", "bima-token")
				.putString("google_acquired_account_name", "Bima Sakti").putString("google_acquired_account_gender", "male").commit();
		Robolectric.buildActivity(HomeActivity.class).setup();
		waitFor(() -> "updated".equals(serverCopy().getString("mode")));
		assertEquals("Bima Sakti", serverCopy().getString("display_name"));
		// the next start syncs users/me: the header and the stored user now carry the pushed name
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		waitFor(() -> "updated".equals(Raltevo.userStore.loadUser().mode)
				&& "Bima Sakti".equals(drawer(home).displayNameView.getText().toString()));
	}
}
