package com.raltevo.app;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.security.Security;

/**
 * The host's part for the tests (robolectric.properties names it): a device has the "BC" provider that
 * SecurePreferences asks for built in; this JVM gets it from the served bcprov before the app starts.
 */
public class TestRaltevo extends Raltevo {
	@Override
	public void onCreate() {
		Security.addProvider(new BouncyCastleProvider());
		super.onCreate();
	}
}
