/*
 * Drives ComicActivity under Robolectric against the stub API server. Each test resets the server
 * data and signs in a user, builds a Comic from a direct GET of /v1/series/{id}, and hands it to
 * the activity in the "series_data" extra. It then checks what the screen shows and what it starts
 * or sends back. Data that arrives from requests is checked through waitFor, which runs the main
 * looper until the answers posted to it satisfy the condition. Some tests also call the server
 * directly, either to seed data or to read back state that the activity changed.
 */
package com.raltevo.detail;

import static com.raltevo.detail.DetailTestSupport.call;
import static com.raltevo.detail.DetailTestSupport.token;
import static com.raltevo.detail.DetailTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Surface;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.raltevo.activity.ChapterActivity;
import com.raltevo.activity.ComicActivity;
import com.raltevo.mnc.R;
import com.raltevo.model.Chapter;
import com.raltevo.model.Comic;
import com.raltevo.model.Comment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDisplay;

import java.lang.reflect.Field;

/** The series screen: header, chapter list, comments, header toggle (upright and sideways), Up, subscribe and share. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPackageMonitor.class)
public class ComicActivityTest {
	/**
	 * Runs before every test, so each one starts from the stub's fresh data. The comment and
	 * subscribe tests change server state that would otherwise carry into the next test.
	 */
	@Before
	public void setUp() throws Exception {
		DetailTestSupport.setUp();
	}

	/**
	 * setup() takes the activity through create, start and resume, and lays it out, so its views
	 * can be queried at once.
	 */
	private static ComicActivity open(Comic comic) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComicActivity.class).putExtra("series_data", comic);
		return Robolectric.buildActivity(ComicActivity.class, intent).setup().get();
	}

	/**
	 * The query token is the signed-in user's email hash, so the series comes back as that user
	 * sees it. Each call builds a new, independent Comic.
	 */
	private static Comic series(String id) throws Exception {
		return new Comic(call("GET", "/v1/series/" + id + "?google_token=" + token()));
	}

	private static String text(ComicActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void showsHeaderChaptersNewestFirstSortsOpensAChapterAndTogglesTheHeader() throws Exception {
		Comic comic = series("1");
		comic.chapters.clear(); // the list then comes from series/1
		// With the chapters cleared, only the header fields are known on opening, so the chapter
		// list must be filled by the activity's own request.
		ComicActivity a = open(comic);
		assertEquals("Garuda Muda", text(a, R.id.series_title));
		assertEquals("by Studio Kayu", text(a, R.id.series_author));
		assertEquals("2 subscriber", text(a, R.id.series_subscribtion_count));

		ListView list = (ListView) a.findViewById(R.id.series_chapter_list);
		// The list counts 4 rows against a "3 chapters" header, so position 1 is the first chapter
		// row. Newest first, that row is 1003.
		waitFor(() -> list.getCount() == 4 && ((Chapter) list.getItemAtPosition(1)).id.equals("1003"));
		assertEquals("3 chapters", text(a, R.id.series_chapter_header));
		// Sorting flips the order to oldest first, so position 1 then holds 1001.
		a.findViewById(R.id.sort_button).performClick();
		assertEquals("1001", ((Chapter) list.getItemAtPosition(1)).id);

		// The tap uses position 1 after sorting, so the started ChapterActivity must carry chapter
		// 1001 in "comic_data".
		list.performItemClick(null, 1, 0);
		Intent read = shadowOf(a).getNextStartedActivity();
		assertEquals(ChapterActivity.class.getName(), read.getComponent().getClassName());
		assertEquals("1001", ((Chapter) read.getParcelableExtra("comic_data")).id);

		View header = a.findViewById(R.id.series_info);
		// The first tap collapses the header to height 0. The second restores it to the
		// comic_cover_detail_height dimension, converted to whole pixels.
		a.findViewById(R.id.series_header_hide_button).performClick();
		assertEquals(0, header.getLayoutParams().height);
		a.findViewById(R.id.series_header_hide_button).performClick();
		assertEquals((int) a.getResources().getDimension(R.dimen.comic_cover_detail_height), header.getLayoutParams().height);

		// Up is the home menu item, and it finishes the activity rather than starting another.
		shadowOf(a).clickMenuItem(android.R.id.home);
		assertTrue(a.isFinishing());
	}

	@Test
	@Config(qualifiers = "w640dp-h360dp-land")
	public void heldSidewaysTheToggleHidesAndShowsTheSideColumnWithTheTabsOnScreen() throws Exception {
		// The qualifiers and the 90-degree rotation together make the activity use its sideways
		// layout, where the header becomes a side column.
		shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
		ComicActivity a = open(series("1"));
		View column = a.findViewById(R.id.series_info);
		View tabs = a.findViewById(R.id.series_detail_pager_tabs);
		View toggle = a.findViewById(R.id.series_header_hide_button);
		int width = a.getWindow().getDecorView().getWidth();
		// The side column is 220dp wide in pixels. At density 1.0 that is 220, and at 2.0 it is
		// 440.
		int columnWidth = (int) (220 * a.getResources().getDisplayMetrics().density);
		// The column is checked shown, hidden, then shown again. The click at the end of each pass
		// sets up the next pass, and the last click goes unchecked.
		for (int expected : new int[] {columnWidth, 0, columnWidth}) {
			// Idling lets the layout pass that follows a toggle run before any width is read.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(expected, column.getWidth());
			Rect shown = new Rect();
			assertTrue(tabs.getGlobalVisibleRect(shown) && toggle.isShown());
			// The tabs start at the column's right edge and end where the toggle begins, so
			// column, tabs and toggle fill the width. With a 220px column the tabs start at 220;
			// with it hidden they start at 0.
			assertEquals(expected, shown.left);
			assertEquals(width, shown.right + toggle.getWidth());
			toggle.performClick();
		}
	}

	@Test
	public void aOneshotShowsItsSynopsisWithRead() throws Exception {
		// Series 5 is a oneshot, so its count reads as views instead of subscribers, and the
		// screen shows its synopsis.
		ComicActivity a = open(series("5"));
		assertTrue(text(a, R.id.series_subscribtion_count).endsWith(" view"));
		assertEquals(series("5").description, text(a, R.id.series_synopsis));
		// The read button opens the oneshot's only chapter, 5001, without any list tap.
		a.findViewById(R.id.series_read_first_chapter).performClick();
		assertEquals("5001", ((Chapter) shadowOf(a).getNextStartedActivity().getParcelableExtra("comic_data")).id);
	}

	@Test
	public void commentsTabPagesWhenScrolledToTheEnd() throws Exception {
		// Sixteen comments are posted straight to the server for chapter 1002, which is more than
		// one page.
		for (int i = 0; i < 16; i++) {
			call("POST", "/v1/chapters/1002/comments?google_token=" + token() + "&content=comment+" + i);
		}
		ComicActivity a = open(series("1"));
		ListView list = (ListView) a.findViewById(R.id.comment_list);
		// The first page holds 15 comments, and the newest posted ones come first.
		waitFor(() -> list.getCount() == 15);
		assertTrue(((Comment) list.getItemAtPosition(0)).content.startsWith("comment "));

		// Selecting row 14, the last of 15, puts the list at its end. The scroll listener is then
		// read from AbsListView's private field and told that scrolling came to rest, which is
		// what asks for the next page.
		list.setSelection(14);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Field f = AbsListView.class.getDeclaredField("mOnScrollListener");
		f.setAccessible(true);
		((AbsListView.OnScrollListener) f.get(list)).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor(() -> list.getCount() == 19); // 16 new + the 3 of the data file
	}

	@Test
	public void subscribeAndUnsubscribeChangeTheServersListAndTheButton() throws Exception {
		// Series 3 starts unsubscribed for this user, so the button first reads Subscribe.
		ComicActivity a = open(series("3"));
		Button button = (Button) a.findViewById(R.id.series_subscribe_button);
		assertEquals("Subscribe", button.getText().toString());
		button.performClick();
		waitFor(() -> button.getText().toString().equals("Unsubscribe"));
		// A direct read of the series confirms the server's subscribed flag for this user, not
		// just the button text.
		assertEquals(1, call("GET", "/v1/series/3?google_token=" + token()).getInt("subscribed"));
		button.performClick();
		waitFor(() -> button.getText().toString().equals("Subscribe"));
		assertEquals(0, call("GET", "/v1/series/3?google_token=" + token()).getInt("subscribed"));
	}

	@Test
	public void shareCarriesTheTitleAndTheLink() throws Exception {
		// sharedText reads the intent that ShareActionProvider gave its chooser model. The
		// ShadowPackageMonitor in the class's @Config lets that model register under Robolectric.
		ComicActivity a = open(series("1"));
		assertTrue(DetailTestSupport.sharedText(a).contains("\"Garuda Muda\" ( http://comicreader.example/comic/1-garuda-muda )"));
	}
}
