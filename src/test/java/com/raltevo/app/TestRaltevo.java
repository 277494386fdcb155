package com.raltevo.app;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.lang.reflect.Field;
import java.security.Security;

import unnamed.SecurePreferences;

/**
 * The host's part for the tests (robolectric.properties names it): a device has the "BC" provider that
 * SecurePreferences asks for built in; this JVM gets it from the served bcprov before the app starts.
 * Robolectric keeps static fields from test to test, so the store's static file is dropped first: each
 * test application reads its own, as each process on a device does.
 */
public class TestRaltevo extends Raltevo {
	@Override
	public void onCreate() {
		Security.addProvider(new BouncyCastleProvider());
		try {
			Field prefs = SecurePreferences.class.getDeclaredField("prefs");
			prefs.setAccessible(true);
			prefs.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		super.onCreate();
	}
}
