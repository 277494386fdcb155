// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdListener (not served), under the
// obfuscated names the app overrides: a() closed, b() loaded, c() opened, d() left the app (a click).
package com.google.android.gms.ads;

public abstract class AdListener {
	public void a() {
	}

	public void b() {
	}

	public void c() {
	}

	public void d() {
	}
}
