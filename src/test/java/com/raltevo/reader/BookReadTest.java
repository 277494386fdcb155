/*
 * Drives an offline chapter from the library reader into the book view and back. The reader's
 * current page travels in the start intent, and the book's curl view starts at that index,
 * switches view mode with the size and builds page bitmaps. After two page turns and the book's
 * teardown, the reader's pager must sit on the page reached. The shared setUp leaves state in
 * Raltevo statics that later steps read, such as the pageImages array changed below.
 */
package com.raltevo.reader;

import static com.raltevo.reader.ReaderTestSupport.download;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;

import com.raltevo.activity.ChapterActivity;
import com.raltevo.detail.ShadowPackageMonitor;
import com.raltevo.activity.ChapterBookActivity;
import com.raltevo.app.Raltevo;
import com.raltevo.mnc.R;
import com.raltevo.view.curlview.CurlView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

/** Reading an offline chapter as a book: the page view, page turns, and the page handed back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPackageMonitor.class)
public class BookReadTest {
	/**
	 * Runs before each test: fresh stub server data, user 101 signed in with no points, external
	 * storage mounted and the offline statics cleared.
	 */
	@Before
	public void setUp() throws Exception {
		ReaderTestSupport.setUp("101", "ayu");
	}

	@Test
	public void bookShowsTheOfflinePagesTurnsThemAndReportsThePageReached() throws Exception {
		// The chapter must be on disk first, because readFromLibrary opens it by its .ngj name
		// inside the series folder.
		download("1001", "Garuda Muda", "1", "Sayap Pertama");
		ChapterActivity reader = ReaderTestSupport.readFromLibrary("Garuda Muda", "#1 Sayap Pertama.ngj");
		// Page 1 rather than 0, so the extra checked below proves the reader's position is passed
		// on and is not a default.
		reader.viewPager.setCurrentItem(1);
		// Idling the main looper runs anything the page change posted before the menu action reads
		// the position.
		shadowOf(Looper.getMainLooper()).idle();

		reader.onOptionsItemSelected(new RoboMenuItem(R.id.action_bookread));
		Intent intent = shadowOf(reader).getNextStartedActivity();
		if (intent == null) { // small screen: the warning's OK opens the book
			ReaderTestSupport.pressPositiveOrNeutral();
			intent = shadowOf(reader).getNextStartedActivity();
		}
		// The default of -1 makes a missing extra fail here instead of passing as page 0.
		assertEquals(1, intent.getIntExtra("bookread_current_page", -1));
		// setup() takes the book through create, start and resume, so the curl view exists and is
		// already positioned when looked up.
		ActivityController<ChapterBookActivity> book = Robolectric.buildActivity(ChapterBookActivity.class, intent).setup();
		CurlView curl = (CurlView) book.get().findViewById(R.id.maincurlview);
		assertEquals(1, curl.getCurrentIndex());

		// Landscape size (800 wide, 480 high) gives view mode 2 and portrait (480 by 800) gives
		// mode 1; going both ways checks that the mode changes back.
		book.get().onSizeChanged(800, 480);
		assertEquals(2, curl.getViewMode());
		book.get().onSizeChanged(480, 800);
		assertEquals(1, curl.getViewMode());
		// Width 200, height 300, page index 1; only the height is checked.
		Bitmap page = book.get().createPageBitmap(200, 300, 1);
		assertEquals(300, page.getHeight());
		Raltevo.pageImages[2] = null; // a page without its image gets the loading background
		// With the image removed, the bitmap still comes back at the requested height of 300.
		assertEquals(300, book.get().createPageBitmap(200, 300, 2).getHeight());

		// nextPage moves from 1 to 2, and the swipe from 10 px inside the right edge to x = 10
		// turns once more, so the index ends at 3.
		curl.nextPage();
		curl.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, curl.getWidth() - 10, 100, 0));
		curl.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 100, 0)); // a swipe to the left
		assertEquals(3, curl.getCurrentIndex());
		// The reader's pager is checked only after the book is torn down and the main looper has
		// run.
		book.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, reader.viewPager.getCurrentItem());
	}
}
