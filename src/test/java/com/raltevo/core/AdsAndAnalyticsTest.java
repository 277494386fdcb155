package com.raltevo.core;

import static com.raltevo.core.CoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.raltevo.activity.AccountHelperActivity;
import com.raltevo.activity.HomeActivity;
import com.raltevo.app.Raltevo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import unnamed.AdViewedListener;
import unnamed.TrackerType;

/** A click on the interstitial reports users/adsviewed and saves the user returned; Home's drawer choices are sent as events. */
@RunWith(RobolectricTestRunner.class)
public class AdsAndAnalyticsTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void anAdClickIsReportedAndTheReturnedUserSaved() throws Exception {
		CoreTestSupport.server();
		CoreTestSupport.signIn("101", "ayu");
		InterstitialAd ad = new InterstitialAd(app);
		ad.loadAd(new AdRequest.Builder().build());
		ad.a(new AdViewedListener(app, "1001"));
		ad.a();
		InterstitialAd.lastShown.click();
		waitFor(() -> "300".equals(Raltevo.userStore.loadUser().cash));
	}

	@Test
	public void homesHelpChoiceOpensHelpAndIsSentAsAnEvent() throws Exception {
		CoreTestSupport.server();
		CoreTestSupport.signIn("101", "ayu");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.onScrollStateChanged(11);
		Intent help = shadowOf(home).getNextStartedActivity();
		assertEquals(AccountHelperActivity.class.getName(), help.getComponent().getClassName());
		assertEquals(11, help.getIntExtra("activity_mode", 0));
		Map<String, String> hit = ((Raltevo) app).getTracker(TrackerType.APP_TRACKER).hits.get(((Raltevo) app).getTracker(TrackerType.APP_TRACKER).hits.size() - 1);
		assertEquals("Help", hit.get("action"));
	}
}
