/*
 * Robolectric tests of the home showcase fragment. view() looks up ids by name at run time and
 * searches only the fragment currently shown. GALLERIES and TABS are read together by index: each
 * gallery name gives the ids of its gallery and its "see all" action, and TABS gives the tab that
 * action must open in SummaryActivity. One test starts with the server stopped to reach the
 * failure panel, then retries. The other test consumes started activities one by one.
 */
package com.raltevo.home;

import static com.raltevo.home.HomeTestSupport.shown;
import static com.raltevo.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.raltevo.activity.ChapterActivity;
import com.raltevo.activity.ComicActivity;
import com.raltevo.activity.HomeActivity;
import com.raltevo.activity.SummaryActivity;
import com.raltevo.mnc.R;
import com.raltevo.model.Chapter;
import com.raltevo.model.Comic;
import com.raltevo.stub.ApiServer;
import com.raltevo.view.HorizontalListView;
import com.viewpagerindicator.CirclePageIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.SeriesShowcaseAdapter;

/** The home showcase, its pager, the six galleries, "see all", the random comic, the failure panel. */
@RunWith(RobolectricTestRunner.class)
public class ShowcaseTest {
	/**
	 * Each name builds two ids, "home_<name>_gallery" and "home_<name>_action"; for example,
	 * "popular" gives home_popular_gallery.
	 */
	private static final String[] GALLERIES = { "latest_subscription", "latest_all", "popular", "new_release", "recomended", "latest_read" };
	/**
	 * The value at index i is the "current_tab" extra expected for GALLERIES[i]; for example,
	 * popular is at index 2 and expects tab 3.
	 */
	private static final int[] TABS = { 1, 0, 3, 2, 4, 5 };

	private static View view(HomeActivity home, String name) {
		// Ids are found with getIdentifier, so the names must match the view ids exactly.
		return shown(home).getView().findViewById(home.getResources().getIdentifier(name, "id", home.getPackageName()));
	}

	private static SeriesShowcaseAdapter showcase(HomeActivity home) {
		return (SeriesShowcaseAdapter) ((ViewPager) view(home, "showcase_pager")).getAdapter();
	}

	@Test
	public void failurePanelThenRetry() throws Exception {
		// The server is stopped before the activity is built, so the first showcase load fails.
		HomeTestSupport.server().stop();
		HomeTestSupport.signIn("101", "ayu", "updated");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		waitFor(() -> view(home, "connection_failure_notification").getVisibility() == View.VISIBLE);

		HomeTestSupport.server();
		view(home, "button_retry").performClick();
		// After the retry the pager holds 2 items, with Garuda Muda first.
		waitFor(() -> showcase(home).getCount() == 2 && "Garuda Muda".equals(showcase(home).items.get(0).title));
		assertTrue(view(home, "showcase_pager_indicator") instanceof CirclePageIndicator);
	}

	@Test
	public void galleriesOpenTheirItemsAndSeeAllOpensTheSummaryTab() throws Exception {
		HomeActivity home = HomeTestSupport.home();
		waitFor(() -> showcase(home).getCount() == 2);
		for (int i = 0; i < GALLERIES.length; i++) {
			HorizontalListView gallery = (HorizontalListView) view(home, "home_" + GALLERIES[i] + "_gallery");
			assertEquals(GALLERIES[i], View.VISIBLE, gallery.getVisibility());
			gallery.performItemClick(gallery.getChildAt(0), 0, 0);
			// getNextStartedActivity removes the intent it returns, so the "see all" check below
			// gets the next intent, not this one.
			Intent opened = shadowOf(home).getNextStartedActivity();
			// Galleries 0, 1 and 5 open ChapterActivity with a Chapter in "comic_data"; the others
			// open ComicActivity with a Comic in "series_data".
			boolean chapters = i == 0 || i == 1 || i == 5;
			assertEquals((chapters ? ChapterActivity.class : ComicActivity.class).getName(), opened.getComponent().getClassName());
			assertTrue(chapters ? opened.getParcelableExtra("comic_data") instanceof Chapter : opened.getParcelableExtra("series_data") instanceof Comic);

			view(home, "home_" + GALLERIES[i] + "_action").performClick();
			Intent all = shadowOf(home).getNextStartedActivity();
			assertEquals(SummaryActivity.class.getName(), all.getComponent().getClassName());
			assertEquals(TABS[i], all.getIntExtra("current_tab", -1));
		}
		view(home, "home_random_comic_button").performClick();
		// The random comic starts only after a reply, so this waits with peek, which leaves the
		// intent for the check on the next line.
		waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		assertEquals(ComicActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// The shown fragment's view sits inside R.id.container.
		assertEquals(R.id.container, ((View) shown(home).getView().getParent()).getId());
	}
}
