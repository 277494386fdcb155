package com.raltevo.home;

import static com.raltevo.home.HomeTestSupport.pick;
import static com.raltevo.home.HomeTestSupport.scrollStops;
import static com.raltevo.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.raltevo.activity.HomeActivity;
import com.raltevo.app.Raltevo;
import com.raltevo.mnc.R;
import com.raltevo.model.Shout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.FragmentStateTabAdapter;

/** The mural wall's three shout tabs load, each in its own order, and a tab loads its next page at the end of the list. */
@RunWith(RobolectricTestRunner.class)
public class MuralTest {
	private static ListView shouts(FragmentStateTabAdapter tabs, int i) {
		Fragment tab = tabs.getFragment(i);
		return tab == null || tab.getView() == null ? null : (ListView) tab.getView().findViewById(R.id.shout_list);
	}

	private static Shout first(FragmentStateTabAdapter tabs, int i) {
		return (Shout) shouts(tabs, i).getItemAtPosition(0);
	}

	@Test
	public void threeTabsLoadAndPage() throws Exception {
		HomeActivity home = HomeTestSupport.home();
		for (int i = 0; i < 10; i++) {
			HomeTestSupport.post("/v1/murals/post?content=Shout+" + i + "&google_token=" + Raltevo.currentUser.getEmailHash());
		}
		HomeTestSupport.post("/v1/murals/604/comments?content=Yes&google_token=" + Raltevo.currentUser.getEmailHash());
		Fragment mural = pick(home, 8); // ten new shouts come first
		ViewPager pager = (ViewPager) mural.getView().findViewById(R.id.series_view_pager);
		FragmentStateTabAdapter tabs = (FragmentStateTabAdapter) pager.getAdapter();
		assertEquals("New", tabs.getPageTitle(0));
		assertEquals("Updated", tabs.getPageTitle(1));
		assertEquals("Trending", tabs.getPageTitle(2));
		waitFor(() -> shouts(tabs, 0) != null && shouts(tabs, 0).getCount() == 10);
		scrollStops(shouts(tabs, 0));
		waitFor(() -> shouts(tabs, 0).getCount() == 13); // and the three older ones
		assertTrue(first(tabs, 0).content.startsWith("Shout "));

		for (int i = 1; i < 3; i++) {
			final int tab = i;
			pager.setCurrentItem(tab, false); // a swipe to the tab, coming to rest
			((ViewPager.OnPageChangeListener) mural).onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
			waitFor(() -> shouts(tabs, tab) != null && shouts(tabs, tab).getCount() == 10);
		}
		assertEquals("604", first(tabs, 1).id); // the last reply
		assertEquals("602", first(tabs, 2).id); // the most replies
	}
}
