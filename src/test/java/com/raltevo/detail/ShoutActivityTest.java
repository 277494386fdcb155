/*
 * Drives ShoutActivity under Robolectric against the stub server. Without a "shout_parent_id"
 * extra it shows the wall of top-level shouts; with one it shows the replies to that shout. Tests
 * seed shouts through direct server calls, open the activity and wait on the main looper for the
 * list to fill. They then act through views and check list items, freshly built row views, started
 * intents and dialogs. Private fields, such as the list's scroll listener and the fragment's
 * emoticon popup, are read by reflection.
 */
package com.raltevo.detail;

import static com.raltevo.detail.DetailTestSupport.call;
import static com.raltevo.detail.DetailTestSupport.token;
import static com.raltevo.detail.DetailTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.raltevo.activity.ShoutActivity;
import com.raltevo.app.Raltevo;
import com.raltevo.mnc.R;
import com.raltevo.model.Shout;
import com.raltevo.stub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

/** The shout wall in ShoutActivity: cache then server, paging, posting with emoticons, replies, links and images. */
@RunWith(RobolectricTestRunner.class)
public class ShoutActivityTest {
	/**
	 * Every test gets fresh server data and a signed-in user. The first test stops the server and
	 * later calls this again to bring it back.
	 */
	@Before
	public void setUp() throws Exception {
		DetailTestSupport.setUp();
	}

	/**
	 * A null parent opens the wall, and any other id opens that shout's replies.
	 */
	private static ShoutActivity open(String parentId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoutActivity.class);
		if (parentId != null) {
			intent.putExtra("shout_parent_id", parentId);
		}
		return Robolectric.buildActivity(ShoutActivity.class, intent).setup().get();
	}

	private static Shout item(ListView list, int i) {
		return (Shout) list.getItemAtPosition(i);
	}

	/**
	 * Only fields declared on the object's own class are found, because inherited ones are not
	 * searched.
	 */
	private static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/**
	 * The text is appended to whatever the input already holds before send is tapped. An empty
	 * string therefore sends the current input unchanged.
	 */
	private static void post(ShoutActivity a, String text) {
		((EditText) a.findViewById(R.id.shout_entry_input)).append(text);
		a.findViewById(R.id.shout_send_button).performClick();
	}

	@Test
	public void wallShowsTheCachedPageThenOnRetryTheServersAndPagesOnScroll() throws Exception {
		// One shout is seeded in the API cache, so the wall has something to show while the server
		// is down.
		Raltevo.apiCacheDb.putCachedJson("https://api.app.example/v1/murals/newest", "[{\"id\":\"9\",\"content\":\"cached\",\"parent_id\":\"0\"}]");
		// The server is started and then stopped, so it is surely down when the activity opens.
		ApiServer.start(DetailTestSupport.PORT).stop();
		ShoutActivity a = open(null);
		ListView list = (ListView) a.findViewById(R.id.shout_list);
		// The failure notice shows, and the cached shout still fills the list.
		waitFor(() -> a.findViewById(R.id.connection_failure_notification).getVisibility() == View.VISIBLE);
		assertEquals("cached", item(list, 0).content);

		// This restarts and resets the server and signs the user in again before the retry.
		DetailTestSupport.setUp();
		// Eight new shouts plus the three in the data make 11. The retry shows the first page of
		// 10, newest first, and the scroll brings the 11th, the oldest, 601.
		for (int i = 0; i < 8; i++) {
			call("POST", "/v1/murals/post?google_token=" + token() + "&content=shout+" + i);
		}
		a.findViewById(R.id.button_retry).performClick();
		waitFor(() -> list.getCount() == 10 && item(list, 0).content.startsWith("shout "));

		// Row 9 is the last of the 10 rows, so selecting it puts the list at its end before the
		// listener is told the scroll stopped.
		list.setSelection(9);
		shadowOf(Looper.getMainLooper()).idle();
		Field f = AbsListView.class.getDeclaredField("mOnScrollListener");
		f.setAccessible(true);
		((AbsListView.OnScrollListener) f.get(list)).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor(() -> list.getCount() == 11 && item(list, 10).id.equals("601"));
	}

	@Test
	public void postsAShoutWithAnEmoticonThatRendersAsAnImage() throws Exception {
		ShoutActivity a = open(null);
		ListView list = (ListView) a.findViewById(R.id.shout_list);
		// The three shouts of the data file are loaded before posting starts.
		waitFor(() -> list.getCount() == 3);
		// The emoticon popup belongs to the fragment in the container. Clicking an icon in its
		// content view appends that icon's code to the input.
		Object fragment = a.getSupportFragmentManager().findFragmentById(R.id.container);
		View panel = ((PopupWindow) field(fragment, "emoticonPopup")).getContentView();
		((EditText) a.findViewById(R.id.shout_entry_input)).append("hi ");
		panel.findViewById(R.id.ic_emo_stickingouttongue).performClick();
		post(a, "");
		// The stored content holds the emoticon's text code after "hi ". The input is emptied once
		// the post succeeds.
		waitFor(() -> list.getCount() == 4 && item(list, 0).content.equals("hi :tounge:"));
		assertEquals("", ((EditText) a.findViewById(R.id.shout_entry_input)).getText().toString());

		// The row view is built fresh for position 0, and its text must carry an ImageSpan whose
		// drawable came from the matching emoticon resource.
		TextView content = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.shout_content);
		ImageSpan[] images = ((Spanned) content.getText()).getSpans(0, content.length(), ImageSpan.class);
		assertEquals(R.drawable.emo_stickingouttongue, shadowOf(images[0].getDrawable()).getCreatedFromResId());
	}

	@Test
	public void inLandscapeTheEmoticonDialogAppendsCodesToo() throws Exception {
		// In landscape the emoticons come from an AlertDialog instead of the popup. The blush icon
		// appends ":shame:" to the empty input.
		RuntimeEnvironment.setQualifiers("land");
		ShoutActivity a = open(null);
		a.findViewById(R.id.emoticon_toggle_button).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ic_emo_blush).performClick();
		assertEquals(":shame:", ((EditText) a.findViewById(R.id.shout_entry_input)).getText().toString());
	}

	@Test
	public void opensRepliesAndRepliesThere() throws Exception {
		ShoutActivity wall = open(null);
		ListView list = (ListView) wall.findViewById(R.id.shout_list);
		waitFor(() -> list.getCount() == 3);
		View row = list.getAdapter().getView(2, null, list); // 601, the oldest
		// The row's action button starts a reply screen that carries the shout's id as the parent.
		row.findViewById(R.id.action_button).performClick();
		Intent replies = shadowOf(wall).getNextStartedActivity();
		assertEquals("601", replies.getStringExtra("shout_parent_id"));

		// The reply screen is opened directly with parent 601, which already has one reply.
		ShoutActivity a = open("601");
		ListView replyList = (ListView) a.findViewById(R.id.shout_list);
		waitFor(() -> replyList.getCount() == 1);
		post(a, "me too");
		// Replies are added at the end, so the new one sits at position 1, unlike the wall, which
		// shows newest first.
		waitFor(() -> replyList.getCount() == 2 && item(replyList, 1).content.equals("me too"));
		// The server's list of replies to 601 confirms the post reached it.
		assertEquals(2, call("GET", "/v1/murals/601").getJSONArray("data").length());
	}

	@Test
	public void linksAndImagesOfAShoutOpen() throws Exception {
		// The content is URL-encoded, so the shout stored on the server holds a plain link.
		call("POST", "/v1/murals/post?google_token=" + token() + "&content=see+http%3A%2F%2Fnews.example%2Fa");
		ShoutActivity a = open(null);
		ListView list = (ListView) a.findViewById(R.id.shout_list);
		waitFor(() -> list.getCount() == 4);
		AdapterView<?> links = (AdapterView<?>) list.getAdapter().getView(0, null, list).findViewById(R.id.link_gallery);
		// Tapping the first link starts an intent whose data is that link.
		links.performItemClick(null, 0, 0);
		Intent view = shadowOf(a).getNextStartedActivity();
		assertEquals("http://news.example/a", view.getDataString());

		AdapterView<?> images = (AdapterView<?>) list.getAdapter().getView(2, null, list).findViewById(R.id.image_gallery); // 602
		// The image gallery of this row is visible, and tapping its first image shows a dialog.
		assertEquals(View.VISIBLE, images.getVisibility());
		images.performItemClick(null, 0, 0);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
