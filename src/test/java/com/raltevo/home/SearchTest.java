/*
 * Robolectric tests of SearchableActivity against the stub server, plus a check of the search
 * meta-data in the manifest. search() builds ACTION_SEARCH intents. tab() reaches a tab fragment's
 * grid through the pager's FragmentStateTabAdapter and returns null while that fragment or its
 * view does not exist yet, which the waitFor conditions depend on. chapters() moves the pager to
 * tab 1 and reports an idle scroll state before reading the grid, the way a finished swipe would.
 * recentQueries() reads the saved queries back from the suggestion provider.
 */
package com.raltevo.home;

import static com.raltevo.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import com.raltevo.activity.ComicActivity;
import com.raltevo.activity.HomeActivity;
import com.raltevo.activity.SearchableActivity;
import com.raltevo.activity.ShoutActivity;
import com.raltevo.activity.SummaryActivity;
import com.raltevo.contentprovider.RaltevoSearchSuggestionProvider;
import com.raltevo.mnc.R;
import com.raltevo.model.Comic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentStateTabAdapter;

/** A search shows its Comic and Chapter results, a new search replaces them, queries are remembered. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
	/**
	 * The query travels in the SearchManager.QUERY extra of an ACTION_SEARCH intent.
	 */
	private static Intent search(String query) {
		return new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query);
	}

	/**
	 * Returns null instead of throwing while tab i has no fragment or no view, so polling
	 * conditions can call it before results arrive.
	 */
	private static GridView tab(SearchableActivity a, int i, int gridId) {
		FragmentStateTabAdapter tabs = (FragmentStateTabAdapter) ((ViewPager) a.findViewById(R.id.search_view_pager)).getAdapter();
		return tabs.getFragment(i) == null || tabs.getFragment(i).getView() == null ? null : (GridView) tabs.getFragment(i).getView().findViewById(gridId);
	}

	/** Swipes to the Chapter tab and lets it come to rest. */
	private static GridView chapters(SearchableActivity a) {
		((ViewPager) a.findViewById(R.id.search_view_pager)).setCurrentItem(1, false);
		// The activity is told that scrolling has settled, as it would be at the end of a swipe.
		a.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
		return tab(a, 1, R.id.home_grid);
	}

	/**
	 * Reads every row of the provider's suggestions URI and collects the "query" column, in cursor
	 * order.
	 */
	private static List<String> recentQueries(SearchableActivity a) {
		List<String> out = new ArrayList<>();
		try (Cursor c = a.getContentResolver().query(Uri.parse("content://" + RaltevoSearchSuggestionProvider.AUTHORITY + "/suggestions"),
				null, null, null, null)) {
			while (c.moveToNext()) {
				out.add(c.getString(c.getColumnIndex("query")));
			}
		}
		return out;
	}

	@Test
	public void resultsPerTabAndANewSearchReplacesThem() throws Exception {
		HomeTestSupport.server();
		HomeTestSupport.signIn("101", "ayu", "updated");
		// The provider is registered under its authority so the queries the activity saves and the
		// ones read back go through the same provider.
		Robolectric.setupContentProvider(RaltevoSearchSuggestionProvider.class, RaltevoSearchSuggestionProvider.AUTHORITY);
		ActivityController<SearchableActivity> controller = Robolectric.buildActivity(SearchableActivity.class, search("garuda")).setup();
		SearchableActivity a = controller.get();
		assertEquals("search result for \"garuda\"", ((TextView) a.findViewById(R.id.search_keyword)).getText().toString());
		// The Comic tab fills only once the server replies, so this waits for exactly one series.
		waitFor(() -> tab(a, 0, R.id.comic_series_grid) != null && tab(a, 0, R.id.comic_series_grid).getCount() == 1);
		assertEquals("Garuda Muda", ((Comic) tab(a, 0, R.id.comic_series_grid).getAdapter().getItem(0)).title);
		// Three chapter results are expected for "garuda".
		waitFor(() -> chapters(a) != null && chapters(a).getCount() == 3);

		// newIntent hands a second search to the same activity instance, and its results must
		// replace the first ones, so the count falls from 3 to 2.
		controller.newIntent(search("baru"));
		waitFor(() -> chapters(a) != null && chapters(a).getCount() == 2); // Pelanggan Baru, Murid Baru
		assertEquals("search result for \"baru\"", ((TextView) a.findViewById(R.id.search_keyword)).getText().toString());
		// Both queries must be stored, not only the latest one.
		waitFor(() -> recentQueries(a).contains("garuda") && recentQueries(a).contains("baru"));
	}

	/** Each screen with a SearchView finds SearchableActivity as SearchManager looks it up: its own entry, else the application's. */
	@Test
	public void everyScreenWithASearchViewFindsTheSearchableActivity() throws Exception {
		// The lookup matches the rule in the test's own comment: the activity's meta-data is read
		// first, and the application's meta-data only when the activity has no entry.
		Context app = RuntimeEnvironment.getApplication();
		PackageManager pm = app.getPackageManager();
		Bundle defaults = pm.getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
		for (Class<?> screen : new Class<?>[] {HomeActivity.class, ComicActivity.class, ShoutActivity.class, SummaryActivity.class}) {
			Bundle own = pm.getActivityInfo(new ComponentName(app, screen), PackageManager.GET_META_DATA).metaData;
			// If an activity declares no "android.app.default_searchable", the value comes from
			// the application-level bundle.
			String found = own != null && own.containsKey("android.app.default_searchable") ? own.getString("android.app.default_searchable")
					: defaults.getString("android.app.default_searchable");
			// The screen's simple name is the assertion message, so a failure names the screen
			// that does not resolve.
			assertEquals(screen.getSimpleName(), SearchableActivity.class.getName(), found);
		}
	}
}
