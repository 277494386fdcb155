/*
 * Checks the category dropdown in the action bar of the list screens. The test opens HomeActivity,
 * picks the Updated row from the drawer, and then selects dropdown entries, checking that the
 * series grid reloads with that category's series. It also checks that a screen started over the
 * list keeps the dropdown, and that Back returns to home.
 */
package com.raltevo.home;

import static com.raltevo.home.HomeTestSupport.pick;
import static com.raltevo.home.HomeTestSupport.shown;
import static com.raltevo.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.ActionBar;
import android.view.KeyEvent;
import android.widget.ListAdapter;
import android.widget.GridView;

import com.raltevo.activity.HomeActivity;
import com.raltevo.mnc.R;
import com.raltevo.model.Comic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.HomeFragment;
import unnamed.SeriesListFragment;

/** The category dropdown of the list screens reloads the list with the category's slug. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
	/**
	 * The grid is looked up again on each call in the fragment currently in the container, so it
	 * always reflects the screen now shown.
	 */
	private static ListAdapter grid(HomeActivity home) {
		return ((GridView) shown(home).getView().findViewById(R.id.comic_series_grid)).getAdapter();
	}

	@Test
	public void eachCategoryReloadsTheListWithItsSlug() throws Exception {
		HomeActivity home = HomeTestSupport.home();
		// Drawer row 1 is Updated. Its unfiltered grid shows 4 series, and its dropdown has 13
		// entries.
		pick(home, 1);
		ActionBar bar = home.getActionBar();
		assertEquals(ActionBar.NAVIGATION_MODE_LIST, bar.getNavigationMode());
		assertEquals(13, bar.getNavigationItemCount());
		waitFor(() -> grid(home).getCount() == 4);

		bar.setSelectedNavigationItem(6); // Horror
		waitFor(() -> grid(home).getCount() == 1);
		assertEquals("Hantu Kos", ((Comic) grid(home).getItem(0)).title);
		assertEquals(SeriesListFragment.class, shown(home).getClass());
		// Choosing a category keeps the same list screen and its title, and only the grid's
		// contents change.
		assertEquals("Updated", String.valueOf(bar.getTitle()));

		bar.setSelectedNavigationItem(10); // Sport
		waitFor(() -> grid(home).getCount() == 1 && "Bintang Lapangan".equals(((Comic) grid(home).getItem(0)).title));

		// Refill Point opens its screen over the list, which keeps its dropdown
		pick(home, 9);
		assertEquals(ActionBar.NAVIGATION_MODE_LIST, bar.getNavigationMode());
		// Back goes home, not out of the app
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Idling lets the fragment change caused by Back take place before the shown fragment is
		// read.
		HomeTestSupport.idle();
		assertEquals(HomeFragment.class, shown(home).getClass());
	}
}
