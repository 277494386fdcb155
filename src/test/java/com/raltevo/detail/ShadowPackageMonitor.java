package com.raltevo.detail;

import android.content.Context;
import android.os.Handler;
import android.os.UserHandle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part: a device's package manager takes the package-monitor registration that
 * ShareActionProvider's chooser model makes; Robolectric's cannot, so the monitor is only marked
 * registered here.
 */
@Implements(className = "com.android.internal.content.PackageMonitor", isInAndroidSdk = false)
public class ShadowPackageMonitor {
	@RealObject
	private Object monitor;

	@Implementation
	protected void register(Context context, UserHandle user, Handler handler) {
		ReflectionHelpers.setField(monitor, "mRegisteredContext", context);
		ReflectionHelpers.setField(monitor, "mRegisteredHandler", handler);
	}
}
