// Stand-in for Google Mobile Ads' com.google.android.gms.ads.InterstitialAd (not served), with the
// obfuscated members the app calls: a(AdListener) sets the listener, a() shows, field a holds the state
// (a.a() = is loaded). It loads nothing from outside: loadAd marks it loaded. The ad last shown is kept
// in lastShown, and click() lets a test click it.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	public static InterstitialAd lastShown;

	public final State a = new State();
	private AdListener listener;
	private String adUnitId;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		a.loaded = true;
		if (listener != null) {
			listener.b();
		}
	}

	public void a(AdListener listener) {
		this.listener = listener;
	}

	public void a() {
		if (a.loaded) {
			lastShown = this;
			if (listener != null) {
				listener.c();
			}
		}
	}

	public void click() {
		if (listener != null) {
			listener.d();
			listener.a();
		}
	}

	public static final class State {
		boolean loaded;

		public boolean a() {
			return loaded;
		}
	}
}
