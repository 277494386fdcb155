/*
 * Tests that drive HomeActivity's series fragments through pick and the action bar, and wait on
 * grid counts while pages arrive from the stub server. The first test goes through paging, the
 * empty state and the failure panel in that order. It stops the stub server before the failing
 * load and starts it again before the retry. The second test checks the two tabs of the section
 * that pick returns for item 5. grid() needs a fragment whose view already exists.
 */
package com.raltevo.home;

import static com.raltevo.home.HomeTestSupport.pick;
import static com.raltevo.home.HomeTestSupport.scrollStops;
import static com.raltevo.home.HomeTestSupport.shown;
import static com.raltevo.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.raltevo.activity.HomeActivity;
import com.raltevo.mnc.R;
import com.raltevo.model.Comic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.FragmentStateTabAdapter;

/** The series grids page as they scroll to their end, show an empty state and a failure panel; the collections have two tabs (Updated, Alphabet). */
@RunWith(RobolectricTestRunner.class)
public class SeriesGridTest {
	private static GridView grid(Fragment list) {
		return (GridView) list.getView().findViewById(R.id.comic_series_grid);
	}

	@Test
	public void pagesAtTheEndThenShowsEmptyStateAndFailurePanel() throws Exception {
		HomeActivity home = HomeTestSupport.home();
		Fragment popular = pick(home, 3);
		// The first page holds 4 series.
		waitFor(() -> grid(popular).getCount() == 4);
		// scrollStops makes the grid reach its end, which is what requests the next page.
		scrollStops(grid(popular));
		// The count grows from 4 to 6, so the second page is added to the first instead of
		// replacing it.
		waitFor(() -> grid(popular).getCount() == 6);

		home.getActionBar().setSelectedNavigationItem(3); // Drama: no series
		// Waits for a different fragment than popular, so the empty view checked belongs to the
		// newly selected list.
		waitFor(() -> shown(home) != popular && grid(shown(home)).getEmptyView().getVisibility() == View.VISIBLE);
		waitFor(() -> "Oops, it's empty here!".equals(((TextView) shown(home).getView().findViewById(R.id.empty_text)).getText().toString()));

		// The server is stopped before this fragment is picked, so its first load fails and shows
		// the panel.
		HomeTestSupport.server().stop();
		Fragment newest = pick(home, 2);
		View panel = newest.getView().findViewById(R.id.connection_failure_notification);
		waitFor(() -> panel.getVisibility() == View.VISIBLE);
		// The server is started again before the retry, so the retried load succeeds with 4
		// series.
		HomeTestSupport.server();
		newest.getView().findViewById(R.id.button_retry).performClick();
		waitFor(() -> grid(newest).getCount() == 4);
		assertEquals("Bintang Lapangan", ((Comic) grid(newest).getAdapter().getItem(0)).title);
	}

	@Test
	public void subscribedHasUpdatedAndAlphabetTabs() throws Exception {
		HomeActivity home = HomeTestSupport.home();
		Fragment section = pick(home, 5);
		ViewPager pager = (ViewPager) section.getView().findViewById(R.id.series_view_pager);
		FragmentStateTabAdapter tabs = (FragmentStateTabAdapter) pager.getAdapter();
		assertEquals("Updated", tabs.getPageTitle(0));
		assertEquals("Alphabet", tabs.getPageTitle(1));
		waitFor(() -> grid(tabs.getFragment(0)).getCount() == 2); // ayu follows Garuda Muda and Bintang Lapangan
		// Passing false to setCurrentItem moves the pager without a smooth scroll.
		pager.setCurrentItem(1, false); // a swipe to the second tab, coming to rest
		((ViewPager.OnPageChangeListener) section).onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
		// getFragment(1) can be null until the pager creates that tab, so the null check comes
		// first.
		waitFor(() -> tabs.getFragment(1) != null && grid(tabs.getFragment(1)).getCount() == 2);
		assertEquals("Bintang Lapangan", ((Comic) grid(tabs.getFragment(1)).getAdapter().getItem(0)).title);
	}
}
