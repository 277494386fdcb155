/*
 * Tests of the settings fragment that pick returns for item 10, read through Raltevo.appPrefs, the
 * drawer and the shadow dialogs. Each toggle click flips a stored flag, so the assertions depend
 * on the order of the clicks and on each flag starting true. Clearing the cache goes through two
 * dialogs: a question first, then a result. End session is checked in both the stored user and the
 * in-memory user, and in the activity that is started next.
 */
package com.raltevo.home;

import static com.raltevo.home.HomeTestSupport.drawer;
import static com.raltevo.home.HomeTestSupport.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ToggleButton;

import com.raltevo.activity.AccountHelperActivity;
import com.raltevo.activity.HomeActivity;
import com.raltevo.app.Raltevo;
import com.raltevo.mnc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Each settings toggle stores its key, clear cache asks first, End session signs out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * Clicks the toggle once, which flips its setting; a second click on the same toggle flips it
	 * back.
	 */
	private static void toggle(Fragment settings, int id) {
		((ToggleButton) settings.getView().findViewById(id)).performClick();
	}

	@Test
	public void togglesStoreTheirKeysAndCacheIsClearedAfterItsQuestion() throws Exception {
		HomeActivity home = HomeTestSupport.home();
		Fragment settings = pick(home, 10);
		// The drawer's optional item is hidden while curated content is on.
		assertEquals(View.GONE, drawer(home).optionalItemView.getVisibility());
		toggle(settings, R.id.curated_switch_togle);
		assertFalse(Raltevo.appPrefs.isCuratedContent());
		// Turning curated content off shows the optional item in the drawer right away, without a
		// restart.
		assertEquals(View.VISIBLE, drawer(home).optionalItemView.getVisibility()); // the drawer follows
		toggle(settings, R.id.buffering_image_switch_togle);
		assertFalse(Raltevo.appPrefs.isBufferingComicPage());
		toggle(settings, R.id.subscribe_notification_switch_togle);
		toggle(settings, R.id.new_comic_switch_togle);
		toggle(settings, R.id.new_chapter_switch_togle);
		// After one click each, all three notification flags are off.
		assertFalse(Raltevo.appPrefs.isSubscribedComic() || Raltevo.appPrefs.isPromotedComic() || Raltevo.appPrefs.isNewChapterOfPromotedComic());
		// A second click on the same toggle turns its flag back on.
		toggle(settings, R.id.new_comic_switch_togle);
		assertTrue(Raltevo.appPrefs.isPromotedComic());

		// The cache toggle only asks a question at first; nothing is cleared until the positive
		// button is pressed.
		settings.getView().findViewById(R.id.cache_switch_togle).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Application Cache", shadowOf(ask).getTitle().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		HomeTestSupport.idle();
		// The latest dialog is now a second one that reports the result, not the question.
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("cleared"));
	}

	@Test
	public void endSessionSignsOut() throws Exception {
		HomeActivity home = HomeTestSupport.home();
		// Ending the session must mark the stored user and the current user as incomplete, start
		// AccountHelperActivity and finish Home.
		pick(home, 10).getView().findViewById(R.id.end_session_button).performClick();
		assertTrue(Raltevo.userStore.loadUser().isIncomplete());
		assertTrue(Raltevo.currentUser.isIncomplete());
		Intent signIn = shadowOf(home).getNextStartedActivity();
		assertEquals(AccountHelperActivity.class.getName(), signIn.getComponent().getClassName());
		assertTrue(home.isFinishing());
	}
}
