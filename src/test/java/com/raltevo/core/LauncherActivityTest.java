/*
 * Launches LauncherActivity with either a main intent or a view intent for a URI, and checks which
 * screen it starts next. Without a stored user the start opens sign-in. With a user, a plain start
 * or a foreign link opens Home, and series or chapter links open ComicActivity or ChapterActivity
 * with the parsed model attached. A failed series load shows a dialog whose positive button loads
 * again. The offline test downloads a chapter through the reader as an .ngj file on external
 * storage, then launches that file's URI. A missing file instead gives a toast and finishes.
 */
package com.raltevo.core;

import static com.raltevo.core.CoreTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.raltevo.activity.AccountHelperActivity;
import com.raltevo.activity.ChapterActivity;
import com.raltevo.activity.ComicActivity;
import com.raltevo.activity.HomeActivity;
import com.raltevo.activity.LauncherActivity;
import com.raltevo.app.Raltevo;
import com.raltevo.detail.ShadowPackageMonitor;
import com.raltevo.model.Chapter;
import com.raltevo.model.Comic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import unnamed.OfflineChapterLoader;

/** LauncherActivity routes the start, the deep links and the .ngj files. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPackageMonitor.class)
public class LauncherActivityTest {
	private LauncherActivity launch(String uri) {
		// A null uri means the plain launcher start with ACTION_MAIN; any other string becomes an
		// ACTION_VIEW intent with no extras.
		Intent intent = uri == null ? new Intent(Intent.ACTION_MAIN) : new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		return Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
	}

	private static Intent started(LauncherActivity launcher) throws Exception {
		// Links load data before routing, so the start can come later on the looper;
		// getNextStartedActivity then consumes the intent, so a later call sees only newer starts.
		waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
		return shadowOf(launcher).getNextStartedActivity();
	}

	/** The latest dialog if it is the failure alert, not the progress dialog. */
	private static AlertDialog failureDialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Also returns null when no dialog has been shown, because instanceof is false for null
		// and null is then passed through.
		return dialog instanceof ProgressDialog ? null : dialog;
	}

	@Test
	public void withoutAUserTheStartOpensSignInAndWithOneHome() throws Exception {
		CoreTestSupport.emptyStore();
		LauncherActivity launcher = launch(null);
		assertEquals(AccountHelperActivity.class.getName(), started(launcher).getComponent().getClassName());
		// After routing to sign-in, the launcher finishes itself.
		assertTrue(launcher.isFinishing());

		// The same test continues with a stored user, and each launch builds a fresh
		// LauncherActivity.
		CoreTestSupport.signIn("101", "ayu");
		assertEquals(HomeActivity.class.getName(), started(launch(null)).getComponent().getClassName());
		// A link to a host the launcher does not route still falls back to Home.
		assertEquals(HomeActivity.class.getName(), started(launch("https://elsewhere.example/x")).getComponent().getClassName());
	}

	@Test
	public void seriesAndChapterLinksOpenTheirScreens() throws Exception {
		CoreTestSupport.server();
		CoreTestSupport.signIn("101", "ayu");
		Intent comic = started(launch("https://comicreader.example/comic/1-garuda-muda"));
		assertEquals(ComicActivity.class.getName(), comic.getComponent().getClassName());
		// The series id is the leading number of the slug, 1 in 1-garuda-muda, and arrives as
		// series_data.
		assertEquals("1", ((Comic) comic.getParcelableExtra("series_data")).id);
		// The same series link with a trailing slash routes the same way.
		Intent slash = started(launch("https://comicreader.example/comic/1-garuda-muda/"));
		assertEquals(ComicActivity.class.getName(), slash.getComponent().getClassName());

		// A third path segment, 2, picks the chapter; the reader receives chapter 1002 as
		// comic_data.
		Intent chapter = started(launch("https://comicreader.example/comic/1-garuda-muda/2"));
		assertEquals(ChapterActivity.class.getName(), chapter.getComponent().getClassName());
		assertEquals("1002", ((Chapter) chapter.getParcelableExtra("comic_data")).id);
	}

	@Test
	public void aFailedLoadOffersTryAgainWhichLoadsAgain() throws Exception {
		CoreTestSupport.server();
		CoreTestSupport.signIn("101", "ayu");
		// No series 999 exists on the stub, so the detail load fails and shows the failure dialog.
		LauncherActivity launcher = launch("https://comicreader.example/comic/999-missing");
		waitFor(() -> failureDialog() != null);
		AlertDialog first = failureDialog();
		assertEquals("Load Comic Detail", shadowOf(first).getTitle().toString());
		// The launcher stays open behind the dialog, so Try Again can load from it again.
		assertFalse(launcher.isFinishing());
		first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The retry must raise a new failure dialog; the identity check against first rules out
		// seeing the old one.
		waitFor(() -> failureDialog() != null && failureDialog() != first);
		assertFalse(launcher.isFinishing());
	}

	@Test
	public void aDownloadedNgjFileOpensTheChapterOffline() throws Exception {
		CoreTestSupport.server();
		CoreTestSupport.signIn("101", "ayu");
		// Mounted storage, the external cache flag and the static offline flag are all set here,
		// because static state survives from earlier tests.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Raltevo.externalCacheEnabled = true;
		OfflineChapterLoader.loadingOffline = false;
		Intent online = started(launch("https://comicreader.example/comic/1-garuda-muda/1"));
		ChapterActivity reader = Robolectric.buildActivity(ChapterActivity.class, online).setup().get();
		waitFor(() -> reader.pagerAdapter.getCount() > 0);
		reader.downloadChapter();
		// The download is named after the series title and the chapter number, under Mnc on
		// external storage.
		File ngj = new File(Environment.getExternalStorageDirectory(), "Mnc/Garuda Muda/#1 Sayap Pertama.ngj");
		// The file can exist before the download is finished; an empty hashCache is taken here as
		// the end of the download.
		waitFor(() -> ngj.exists() && Raltevo.hashCache.isEmpty());

		// The file URI takes the same view-intent path as web links, but the chapter comes back as
		// comic_offline instead of comic_data.
		Intent offline = started(launch(Uri.fromFile(ngj).toString()));
		assertEquals(ChapterActivity.class.getName(), offline.getComponent().getClassName());
		assertEquals("1001", ((Chapter) offline.getParcelableExtra("comic_offline")).id);
	}

	@Test
	public void aMissingNgjFileIsReported() throws Exception {
		CoreTestSupport.signIn("101", "ayu");
		// No server is started; the toast is read right after setup, without any waiting.
		LauncherActivity launcher = launch("file:///sdcard/Comics/none.ngj");
		assertEquals("Offline comic file not found!", ShadowToast.getTextOfLatestToast());
		assertTrue(launcher.isFinishing());
	}
}
