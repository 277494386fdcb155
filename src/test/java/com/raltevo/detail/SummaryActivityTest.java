/*
 * Checks that SummaryActivity's six tabs, held in a ViewPager through a FragmentStateTabAdapter,
 * load their lists one at a time. The test reads each tab's fragment and that fragment's list
 * adapter by reflection and counts items, so a tab with a positive count is one that has loaded.
 * It then recreates the activity to check the current tab survives.
 */
package com.raltevo.detail;

import static com.raltevo.detail.DetailTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ArrayAdapter;

import com.raltevo.activity.SummaryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import unnamed.FragmentStateTabAdapter;

/** The six summary tabs: the requested one loads first, each other one when it is selected. */
@RunWith(RobolectricTestRunner.class)
public class SummaryActivityTest {
	@Before
	public void setUp() throws Exception {
		DetailTestSupport.setUp();
	}

	private static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/**
	 * The count is 0 when the tab's fragment does not exist yet or its adapter field is still
	 * null, so a tab that has not loaded reads as empty instead of throwing.
	 */
	private static int items(SummaryActivity a, int tab) throws Exception {
		Fragment f = ((FragmentStateTabAdapter) field(a, "adapter")).getFragment(tab);
		return f == null || field(f, "adapter") == null ? 0 : ((ArrayAdapter<?>) field(f, "adapter")).getCount();
	}

	@Test
	public void theRequestedTabLoadsFirstAndEachOtherWhenSelected() throws Exception {
		// The screen opens on tab 3. Tab 2 has not loaded, whether or not its fragment exists yet.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SummaryActivity.class).putExtra("current_tab", 3);
		ActivityController<SummaryActivity> c = Robolectric.buildActivity(SummaryActivity.class, intent).setup();
		SummaryActivity a = c.get();
		waitFor(() -> items(a, 3) > 0);
		assertEquals(0, items(a, 2));

		for (int tab = 0; tab < 6; tab++) {
			final int t = tab;
			((ViewPager) field(a, "viewPager")).setCurrentItem(t, false);
			a.onPageSelected(t);
			a.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
			waitFor(() -> items(a, t) > 0);
		}

		// turned sideways, the screen stays on the tab the user left, with its chapters
		c.recreate();
		SummaryActivity turned = c.get();
		// The loop ended on tab 5, the last one, so the recreated activity must still show it.
		assertEquals(5, ((ViewPager) field(turned, "viewPager")).getCurrentItem());
		waitFor(() -> items(turned, 5) > 0);
	}
}
