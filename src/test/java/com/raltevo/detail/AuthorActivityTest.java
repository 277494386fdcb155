/*
 * Opens AuthorActivity for author 202 with a custom title, after the shared per-test setup. It
 * checks the action bar title, the details loaded from the server, which link buttons are visible,
 * and that the Twitter link starts a view intent.
 */
package com.raltevo.detail;

import static com.raltevo.detail.DetailTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.raltevo.activity.AuthorActivity;
import com.raltevo.mnc.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The author page: details and links from authors/{id}, the custom title, a link opens. */
@RunWith(RobolectricTestRunner.class)
public class AuthorActivityTest {
	@Before
	public void setUp() throws Exception {
		DetailTestSupport.setUp();
	}

	private static AuthorActivity open(String id, String title) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthorActivity.class).putExtra("author_id", id);
		// custom_title is optional; when the title is null, the extra is left off entirely.
		if (title != null) {
			intent.putExtra("custom_title", title);
		}
		return Robolectric.buildActivity(AuthorActivity.class, intent).setup().get();
	}

	private static TextView view(AuthorActivity a, int id) {
		return (TextView) a.findViewById(id);
	}

	@Test
	public void showsTheAuthorsDetailsAndLinks() throws Exception {
		AuthorActivity a = open("202", "My Profile");
		// The custom title shows at once, before the load answers.
		assertEquals("My Profile", a.getActionBar().getTitle().toString());
		// Details arrive asynchronously, so the name is polled; the other fields are then read
		// without waiting.
		waitFor(() -> view(a, R.id.author_display_name).getText().toString().equals("Penerbit Awan"));
		assertEquals("Publisher of sport and science fiction comics.", view(a, R.id.author_info).getText().toString().trim());
		// For this author, Facebook is hidden and Twitter is shown, so visibility follows the
		// loaded links.
		assertEquals(View.GONE, view(a, R.id.author_link_facebook).getVisibility());
		assertEquals(View.VISIBLE, view(a, R.id.author_link_twitter).getVisibility());

		view(a, R.id.author_link_twitter).performClick();
		// A link click starts an ACTION_VIEW intent; only the action is checked.
		assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivity().getAction());
	}
}
