/*
 * Checks HomeActivity's navigation drawer. Rows are tapped through HomeTestSupport.pick, and then
 * the fragment in the container and the action bar title are read. Rows 0 to 8 swap the screen and
 * are checked against two parallel tables. Rows 9 to 12 instead start activities, show a dialog,
 * or open settings, and those that leave the screen in place are checked for keeping the previous
 * title. A second test checks the drawer header against the server's copy of the user and the My
 * Profile link.
 */
package com.raltevo.home;

import static com.raltevo.home.HomeTestSupport.drawer;
import static com.raltevo.home.HomeTestSupport.pick;
import static com.raltevo.home.HomeTestSupport.shown;
import static com.raltevo.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.widget.GridView;

import com.raltevo.activity.AccountHelperActivity;
import com.raltevo.activity.AuthorActivity;
import com.raltevo.activity.HomeActivity;
import com.raltevo.activity.PaymentActivity;
import com.raltevo.mnc.R;
import com.raltevo.model.Comic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.ComicSeriesFragment;
import unnamed.HomeFragment;
import unnamed.SeriesListFragment;
import unnamed.SeriesSectionFragment;
import unnamed.SeriesSectionFragment2;
import unnamed.SettingsFragment;

/** The drawer's thirteen rows, its header, My Profile, the titles and Back. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
	/**
	 * Entry i is the screen for drawer position i. TITLES is read with the same index up to this
	 * array's length, so the two tables must line up.
	 */
	private static final Class<?>[] SCREENS = { HomeFragment.class, SeriesListFragment.class, SeriesListFragment.class,
			SeriesListFragment.class, SeriesListFragment.class, SeriesSectionFragment.class, SeriesSectionFragment.class,
			ComicSeriesFragment.class, SeriesSectionFragment2.class };
	private static final String[] TITLES = { "Home", "Updated", "Newest", "Popular", "Alphabetical", "Subscribed",
			"Purchased", "Offline Library", "Mural" };

	@Test
	public void eachRowShowsItsScreenAndTitle() throws Exception {
		HomeActivity home = HomeTestSupport.home();
		assertEquals(13, drawer(home).drawerListView.getCount());
		for (int i = 0; i < SCREENS.length; i++) {
			// The title doubles as the assertion message, so a failure names the row that broke.
			assertEquals(TITLES[i], SCREENS[i], pick(home, i).getClass());
			assertEquals(TITLES[i], titleOf(home));
		}
		// Alphabetical: its own layout, titles from A
		GridView alphabet = (GridView) pick(home, 4).getView().findViewById(R.id.comic_series_grid);
		waitFor(() -> alphabet.getAdapter().getCount() > 0);
		assertEquals("Bintang Lapangan", ((Comic) alphabet.getAdapter().getItem(0)).title);

		assertEquals(SeriesSectionFragment2.class, pick(home, 8).getClass());
		// Row 9 starts PaymentActivity over the current screen, so the title stays "Mural" from
		// row 8.
		pick(home, 9);
		assertEquals(PaymentActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertEquals("Mural", titleOf(home));
		assertEquals(SettingsFragment.class, pick(home, 10).getClass());
		assertEquals("Settings", titleOf(home));
		// Row 11 starts AccountHelperActivity with an "activity_mode" of 11, the same number as
		// the row.
		pick(home, 11);
		Intent help = shadowOf(home).getNextStartedActivity();
		assertEquals(AccountHelperActivity.class.getName(), help.getComponent().getClassName());
		assertEquals(11, help.getIntExtra("activity_mode", 0));
		// Row 12 only shows a dialog, and the Settings screen from row 10 stays in the container.
		pick(home, 12);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(SettingsFragment.class, shown(home).getClass());

		// Back leaves a list screen for home; on home it leaves the app
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Idling lets the fragment change caused by Back take place before the screen and title
		// are read.
		HomeTestSupport.idle();
		assertEquals(HomeFragment.class, shown(home).getClass());
		assertEquals("Home", titleOf(home));
	}

	@Test
	public void headerShowsTheUserAndMyProfileOpensTheirPage() throws Exception {
		HomeActivity home = HomeTestSupport.home();
		// users/me brings the server's copy of ayu into the header
		waitFor(() -> "Ayu Lestari".equals(drawer(home).displayNameView.getText().toString()));
		assertEquals("ayu@example.com", drawer(home).emailView.getText().toString());
		// The cash shown is 300 from the server, replacing the 0 that sign-in stored.
		assertEquals("300", drawer(home).cashView.getText().toString());
		// the avatar (48 px in the stub's images) replaces the placeholder (64 px)
		waitFor(() -> ((BitmapDrawable) drawer(home).avatarView.getDrawable()).getBitmap().getWidth() == 48);
		// My Profile starts AuthorActivity for the signed-in user's id, 101.
		home.findViewById(R.id.drawer_my_profile).performClick();
		Intent profile = shadowOf(home).getNextStartedActivity();
		assertEquals(AuthorActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals("101", profile.getStringExtra("author_id"));
	}

	/** The title the action bar shows (list screens show it over the category dropdown). */
	private static String titleOf(HomeActivity home) {
		// String.valueOf turns a null title into the text "null" instead of throwing.
		return String.valueOf(home.getActionBar().getTitle());
	}
}
