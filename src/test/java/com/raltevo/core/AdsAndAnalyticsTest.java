/*
 * Tests the interstitial ad in ChapterActivity and the analytics event Home sends, running with
 * the ShadowPackageMonitor shadow. The ad test sets the chapter counter to 2, fetches chapter 1001
 * straight from the stub server, and opens the reader. It then jumps to a later page and waits for
 * the ad. Finally it clicks the ad and waits until the reported view raises the stored cash. The
 * Home test feeds in the Help choice and checks the started activity and the latest hit on the app
 * tracker.
 */
package com.raltevo.core;

import static com.raltevo.core.CoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.android.gms.ads.InterstitialAd;
import com.raltevo.activity.AccountHelperActivity;
import com.raltevo.activity.ChapterActivity;
import com.raltevo.activity.HomeActivity;
import com.raltevo.app.Raltevo;
import com.raltevo.detail.ShadowPackageMonitor;
import com.raltevo.mnc.R;
import com.raltevo.model.Chapter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URL;
import java.util.List;
import java.util.Map;

import unnamed.TrackerType;

/** The interstitial shows on every third qualifying chapter, its click reports users/adsviewed; Home's drawer choices are sent as events. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPackageMonitor.class)
public class AdsAndAnalyticsTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void theThirdQualifyingChapterShowsTheAdAndItsClickIsReported() throws Exception {
		CoreTestSupport.server();
		CoreTestSupport.signIn("101", "ayu");
		// With the counter at 2, this chapter is the third one, so the ad should show and the
		// counter should drop back to 0.
		Raltevo.appPrefs.setAdsChapterCount(2);
		// lastShown is static and survives between tests, so it is cleared here; that way the wait
		// below sees only this test's ad.
		InterstitialAd.lastShown = null;
		// The chapter JSON is read with a plain URL stream from the api_server address, using the
		// user's email hash as google_token.
		Chapter chapter = new Chapter(new JSONObject(new String(new URL(RuntimeEnvironment.getApplication().getString(R.string.api_server)
				+ "/v1/chapters/1001?google_token=" + Raltevo.currentUser.getEmailHash()).openStream().readAllBytes(), "UTF-8")));
		Intent intent = new Intent(app, ChapterActivity.class).putExtra("comic_data", chapter);
		ChapterActivity reader = Robolectric.buildActivity(ChapterActivity.class, intent).setup().get();
		waitFor(() -> reader.pagerAdapter.getCount() > 5);
		// Page index 5 exists only after the wait above; jumping to it without smooth scrolling is
		// what brings up the ad in this test.
		reader.viewPager.setCurrentItem(5, false);
		waitFor(() -> InterstitialAd.lastShown != null);
		assertEquals(0, Raltevo.appPrefs.getAdsChapterCount());

		InterstitialAd.lastShown.click();
		// The click's report reaches the server asynchronously, so the test polls the stored user
		// until its cash reads 300.
		waitFor(() -> "300".equals(Raltevo.userStore.loadUser().cash));
	}

	@Test
	public void homesHelpChoiceOpensHelpAndIsSentAsAnEvent() throws Exception {
		CoreTestSupport.server();
		CoreTestSupport.signIn("101", "ayu");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// The Help choice is fed straight into onScrollStateChanged with 11, which opens
		// AccountHelperActivity in mode 11.
		home.onScrollStateChanged(11);
		Intent help = shadowOf(home).getNextStartedActivity();
		assertEquals(AccountHelperActivity.class.getName(), help.getComponent().getClassName());
		assertEquals(11, help.getIntExtra("activity_mode", 0));
		List<Map<String, String>> hits = ((Raltevo) app).getTracker(TrackerType.APP_TRACKER).hits;
		// Only the last hit is checked, since Home's setup may have recorded earlier hits.
		assertEquals("Help", hits.get(hits.size() - 1).get("action"));
	}
}
