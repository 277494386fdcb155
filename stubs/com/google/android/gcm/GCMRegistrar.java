// Stand-in for the GCM client helper library's com.google.android.gcm.GCMRegistrar, with the members the
// app calls. There is no GCM service here: register() makes a registration id on the device and sends
// the registration intent the GCM service would send to the app's GCM receiver.
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public final class GCMRegistrar {
	private GCMRegistrar() {
	}

	public static void checkDevice(Context context) {
	}

	public static void verifyManifest(Context context) {
	}

	public static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE);
	}

	public static String getRegistrationId(Context context) {
		return getPreferences(context).getString("regId", "");
	}

	static void setRegistrationId(Context context, String regId) {
		getPreferences(context).edit().putString("regId", regId).commit();
	}

	public static void prepareRegistration(Context context) {
		getPreferences(context).edit().remove("backoff_ms").commit();
	}

	public static void register(Context context, String... senderIds) {
		Intent intent = new Intent("com.google.android.c2dm.intent.REGISTRATION");
		intent.putExtra("registration_id", "stub-" + UUID.randomUUID());
		GCMBroadcastReceiver.deliver(context, intent);
	}

	public static void setRegisteredOnServer(Context context, boolean flag) {
		getPreferences(context).edit().putBoolean("onServer", flag)
				.putLong("onServerExpirationTime", System.currentTimeMillis() + 7L * 24 * 3600 * 1000).commit();
	}
}
