/*
 * Opens ChapterActivity on a chapter fetched from the stub server and checks the reader's social
 * actions against the server's state. The actions are subscribing, a page's share text, thumbs up,
 * and the comments dialog. Results are read from the latest alert message or from later server
 * calls through DetailTestSupport.call. The comments test seeds fifteen comments and fakes a
 * scroll to the end to load the second page. It then posts a comment and tries an empty one.
 */
package com.raltevo.detail;

import static com.raltevo.detail.DetailTestSupport.call;
import static com.raltevo.detail.DetailTestSupport.token;
import static com.raltevo.detail.DetailTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.raltevo.activity.ChapterActivity;
import com.raltevo.mnc.R;
import com.raltevo.model.Chapter;
import com.raltevo.model.Comment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** The reader's side of this area: subscribe, thumbs up and the chapter comments dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPackageMonitor.class)
public class ChapterSocialTest {
	@Before
	public void setUp() throws Exception {
		DetailTestSupport.setUp();
	}

	private static ChapterActivity open(String chapterId) throws Exception {
		// The reader needs a full Chapter in comic_data, so it is fetched from the stub with the
		// user's token.
		Chapter chapter = new Chapter(call("GET", "/v1/chapters/" + chapterId + "?google_token=" + token()));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChapterActivity.class).putExtra("comic_data", chapter);
		return Robolectric.buildActivity(ChapterActivity.class, intent).setup().get();
	}

	private static String alert() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Returns an empty string instead of null when no alert exists, so the equals checks
		// inside waitFor never throw.
		return dialog == null ? "" : String.valueOf(shadowOf(dialog).getMessage());
	}

	@Test
	public void subscribeFromTheReaderReachesTheServer() throws Exception {
		ChapterActivity a = open("3001");
		a.subscribeComic();
		waitFor(() -> alert().equals("You had subscibed to this comic!"));
		// Chapter 3001 belongs to series 3, whose subscribed flag the server now reports as 1.
		assertEquals(1, call("GET", "/v1/series/3?google_token=" + token()).getInt("subscribed"));
	}

	@Test
	public void aPageSharesTheTitleAndTheLink() throws Exception {
		ChapterActivity a = open("1001");
		// Waits until the share text names the series, chapter 1 and page 1; the link to that
		// chapter must then be in it too.
		waitFor(() -> DetailTestSupport.sharedText(a).contains("\"Garuda Muda\" chapter #1 page #1"));
		assertTrue(DetailTestSupport.sharedText(a).contains("( http://comicreader.example/comic/1-garuda-muda/1"));
	}

	@Test
	public void thumbsUpIsCountedAndThanked() throws Exception {
		ChapterActivity a = open("1002");
		a.postThumbsUp("1002");
		waitFor(() -> alert().equals("Thank you for your feedback"));
		// After this single thumbs up, the server reports a thumb_count of 3 for chapter 1002.
		assertEquals(3, call("GET", "/v1/chapters/1002").getInt("thumb_count"));
	}

	@Test
	public void commentsPageAndAPostedCommentShowsFirstButAnEmptyOneIsNotSent() throws Exception {
		// Together with the chapter's existing comments there are 17 in all, so the first page
		// shows 15 and the second adds 2.
		for (int i = 0; i < 15; i++) {
			call("POST", "/v1/chapters/1001/comments?google_token=" + token() + "&content=c" + i);
		}
		ChapterActivity a = open("1001");
		a.showComments("1001");
		// showComments opens a dialog, so its views are looked up through the latest dialog, not
		// the activity.
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = (ListView) dialog.findViewById(R.id.comment_list);
		waitFor(() -> list.getCount() == 15);
		list.setSelection(14);
		shadowOf(Looper.getMainLooper()).idle();
		// The private scroll listener is called with SCROLL_STATE_IDLE after selecting the last
		// row, so the end-of-list check runs as it would after a real scroll.
		Field f = AbsListView.class.getDeclaredField("mOnScrollListener");
		f.setAccessible(true);
		((AbsListView.OnScrollListener) f.get(list)).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// The second page adds the remaining 2: 15 + 2 = 17.
		waitFor(() -> list.getCount() == 17);

		EditText input = (EditText) dialog.findViewById(R.id.comment_entry_input);
		input.setText("Mantap!");
		dialog.findViewById(R.id.comment_send_button).performClick();
		// A sent comment is put first in the list, and the input is cleared after sending.
		waitFor(() -> ((Comment) list.getItemAtPosition(0)).content.equals("Mantap!"));
		assertEquals("", input.getText().toString());

		// Posting with the now empty input is refused at once with this alert.
		ChapterActivity.postComment(a, "1001", input);
		assertEquals("Komentar anda tidak boleh kosong !", alert());
		// Page 2 holds 3 comments after the new one, and 15 + 3 = 18, so the empty post never
		// reached the server.
		assertEquals(18, call("GET", "/v1/chapters/1001/comments?page=2").getJSONArray("data").length() + 15);
	}
}
