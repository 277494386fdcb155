package com.raltevo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import org.robolectric.RuntimeEnvironment;

import com.raltevo.model.User;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The application creates what every screen, push and deep link expects to find. */
@RunWith(RobolectricTestRunner.class)
public class RaltevoTest {
	@Test
	public void onCreateLeavesItsObjectsReadyAndAStoredUserComesBack() throws Exception {
		assertNotNull(Raltevo.appPrefs);
		assertNotNull(Raltevo.apiCacheDb);
		assertNotNull(Raltevo.currentUser);
		Raltevo.userStore.saveUser(new User(new JSONObject("{id:'5',username:'ann',email:'ann@example.com'}")));

		RuntimeEnvironment.getApplication().onCreate();
		assertFalse(Raltevo.currentUser.isIncomplete());
		assertEquals("ann", Raltevo.currentUser.username);
	}
}
