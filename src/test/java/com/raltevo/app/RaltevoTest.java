/*
 * Saves a complete user to the secure store, then runs the application's onCreate again and checks
 * that the current user is reloaded from that store as complete, with the saved username.
 */
package com.raltevo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.robolectric.RuntimeEnvironment;

import com.raltevo.model.User;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The application's onCreate loads the user stored in the secure store. */
@RunWith(RobolectricTestRunner.class)
public class RaltevoTest {
	@Test
	public void aStoredUserComesBackOnCreate() throws Exception {
		Raltevo.userStore.saveUser(new User(new JSONObject("{id:'5',username:'ann',email:'ann@example.com'}")));

		// Running onCreate again reloads Raltevo.currentUser from the store.
		RuntimeEnvironment.getApplication().onCreate();
		assertFalse(Raltevo.currentUser.isIncomplete());
		assertEquals("ann", Raltevo.currentUser.username);
	}
}
