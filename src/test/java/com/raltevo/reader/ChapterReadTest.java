/*
 * Opens chapters from the stub server in ChapterActivity and checks its pager: six page tabs
 * followed by an extras tab and the chapter list. It covers image loading, toggling of the system
 * bars, the buttons that start the neighbouring chapters and the series, repairing a page, and
 * keeping the chapter and page across recreation. Chapters are fetched through
 * ReaderTestSupport.chapter as the signed-in user. Each wait runs the main looper until request
 * threads have posted their results.
 */
package com.raltevo.reader;

import static com.raltevo.reader.ReaderTestSupport.chapter;
import static com.raltevo.reader.ReaderTestSupport.open;
import static com.raltevo.reader.ReaderTestSupport.tab;
import static com.raltevo.reader.ReaderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.raltevo.activity.ChapterActivity;
import com.raltevo.detail.ShadowPackageMonitor;
import com.raltevo.activity.ComicActivity;
import com.raltevo.mnc.R;
import com.raltevo.model.Chapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import unnamed.ChapterLastPagesFragment;
import unnamed.ChapterListFragment;
import unnamed.ComicPageFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

/** Reading an online chapter: pages, bars, neighbouring chapters and repairing a page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPackageMonitor.class)
public class ChapterReadTest {
	/**
	 * Each test starts with fresh server data and user 101 signed in; chapters 1001 to 1003 come
	 * from that stub data.
	 */
	@Before
	public void setUp() throws Exception {
		ReaderTestSupport.setUp("101", "ayu");
	}

	@Test
	public void onlineChapterShowsEveryPageThenExtrasAndChapterList() throws Exception {
		ChapterActivity a = open(chapter("1001"));
		// A count of 8 is six pages plus the two extra tabs; reaching it means the chapter's pages
		// have arrived from the server.
		waitFor(() -> a.pagerAdapter.getCount() == 8);
		// Titles are one-based over the page count, so tab 0 reads "1 / 6".
		assertEquals("1 / 6", a.pagerAdapter.getPageTitle(0).toString());
		assertEquals(ChapterLastPagesFragment.class, a.pagerAdapter.tabs.get(6).fragmentClass);
		assertEquals(ChapterListFragment.class, a.pagerAdapter.tabs.get(7).fragmentClass);
		ComicPageFragment page = tab(a, 0);
		View loader = page.getView().findViewById(R.id.loader_wrapper);
		// The page image loads asynchronously; the loader wrapper going to GONE marks the end,
		// after which the image view must hold a drawable.
		waitFor(() -> loader.getVisibility() == View.GONE);
		assertNotNull(((android.widget.ImageView) page.getView().findViewById(R.id.comic_page_image)).getDrawable());
		// a tap toggles the bars: hidden, then shown again
		a.setSystemUiVisible(false);
		// Starting from hidden bars, the first call clears the low-profile flag and the second
		// sets it again, so each setAutoScroll(false) call flips the bars.
		a.setAutoScroll(false);
		assertEquals(0, a.viewPager.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LOW_PROFILE);
		a.setAutoScroll(false);
		assertTrue((a.viewPager.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LOW_PROFILE) != 0);
	}

	@Test
	public void lastPagesOpenTheNeighbouringChaptersAndTheSeries() throws Exception {
		ChapterActivity a = open(chapter("1002"));
		waitFor(() -> a.pagerAdapter.getCount() == 8);
		// Tab 6 is the extras page that follows the six page tabs.
		ChapterLastPagesFragment extras = tab(a, 6);
		// Starting from chapter 1002, next must start 1003 and prev must start 1001, each carried
		// as the Chapter parcel under comic_data.
		extras.getView().findViewById(R.id.last_pages_button_next).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals("1003", ((Chapter) next.getParcelableExtra("comic_data")).id);
		extras.getView().findViewById(R.id.last_pages_button_prev).performClick();
		// getNextStartedActivity takes the intent off the queue, so each button's intent is read
		// straight after its click.
		assertEquals("1001", ((Chapter) shadowOf(a).getNextStartedActivity().getParcelableExtra("comic_data")).id);
		// The other button starts no activity here; it moves the pager to tab 7, the chapter list.
		extras.getView().findViewById(R.id.last_pages_button_other).performClick();
		assertEquals(7, a.viewPager.getCurrentItem());
		a.onOptionsItemSelected(new RoboMenuItem(R.id.action_goto_comic));
		Intent series = shadowOf(a).getNextStartedActivity();
		// The series opens in ComicActivity, checked through the class name of the started
		// intent's component.
		assertEquals(ComicActivity.class.getName(), series.getComponent().getClassName());
	}

	@Test
	public void repairRegeneratesThePageAndReloadsIt() throws Exception {
		ChapterActivity a = open(chapter("1001"));
		waitFor(() -> a.pagerAdapter.getCount() == 8);
		ComicPageFragment page = tab(a, 0);
		View loader = page.getView().findViewById(R.id.loader_wrapper);
		waitFor(() -> loader.getVisibility() == View.GONE);
		// After repair, a memory-cache key containing "t=" shows the page was requested again
		// under a new URL, and the loader hiding again shows that the reload finished.
		page.onOptionsItemSelected(new RoboMenuItem(R.id.action_repair));
		waitFor(() -> ImageLoader.getInstance().getMemoryCache().keys().toString().contains("t="));
		waitFor(() -> loader.getVisibility() == View.GONE);
	}

	@Test
	public void rotationKeepsChapterAndPage() throws Exception {
		// Built by hand rather than with open, so the controller is kept and can recreate the
		// activity.
		ActivityController<ChapterActivity> c = Robolectric.buildActivity(ChapterActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ChapterActivity.class).putExtra("comic_data", chapter("1001"))).setup();
		waitFor(() -> c.get().pagerAdapter.getCount() == 8);
		c.get().viewPager.setCurrentItem(5);
		// recreate() tears the activity down and rebuilds it; the pages must load again before the
		// chapter id and pager position 5 are checked.
		c.recreate();
		waitFor(() -> c.get().pagerAdapter.getCount() == 8);
		assertEquals("1001", c.get().getChapter().id);
		assertEquals(5, c.get().viewPager.getCurrentItem());
	}
}
