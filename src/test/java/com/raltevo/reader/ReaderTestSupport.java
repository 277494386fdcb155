package com.raltevo.reader;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.GridView;

import com.raltevo.activity.ChapterActivity;
import com.raltevo.activity.HomeActivity;
import com.raltevo.app.Raltevo;
import com.raltevo.app.TestLooper;
import com.raltevo.fragment.NavigationDrawerFragment;
import com.raltevo.mnc.R;
import com.raltevo.model.Chapter;
import com.raltevo.stub.ApiServer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;

import unnamed.ComicSeriesFragment;
import unnamed.OfflineChapterLoader;
import unnamed.SecurePreferences;
import unnamed.UrlPathParts;

/** The host's part for the reader tests: stub server, a signed-in user, a mounted SD card, waiting. */
final class ReaderTestSupport {
	private ReaderTestSupport() {
	}

	static ApiServer server;

	/** Fresh server data, user id/username signed in, the memory card mounted, no offline state left. */
	static void setUp(String id, String username) throws Exception {
		server = ApiServer.start(8765);
		server.reset();
		signIn(id, username, "0");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Raltevo.externalCacheEnabled = true;
		Raltevo.pageImages = null;
		Raltevo.hashCache.clear();
		OfflineChapterLoader.loadingOffline = false;
	}

	/** A complete user as a finished sign-in (and a points refresh) leaves it. */
	static void signIn(String id, String username, String cash) throws Exception {
		Raltevo.userStore = new SecurePreferences(RuntimeEnvironment.getApplication());
		Raltevo.currentUser = Raltevo.userStore.loadUser();
		Raltevo.currentUser.fromJson(new JSONObject().put("id", id).put("username", username)
				.put("email", username + "@example.com").put("display_name", username).put("cash", cash));
		Raltevo.userStore.saveUser(Raltevo.currentUser);
	}

	static JSONObject call(String method, String pathAndQuery) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8765" + pathAndQuery).openConnection();
		c.setRequestMethod(method);
		try (InputStream in = c.getInputStream()) {
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	static Chapter chapter(String id) throws Exception {
		return new Chapter(call("GET", "/v1/chapters/" + id + "?google_token=" + Raltevo.currentUser.getEmailHash()));
	}

	/** An online chapter in the reader, as a chapter list click opens it. */
	static ChapterActivity open(Chapter chapter) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChapterActivity.class).putExtra("comic_data", chapter);
		return Robolectric.buildActivity(ChapterActivity.class, intent).setup().get();
	}

	/** Where the downloader writes a chapter of the stub data. */
	static String ngjPath(String series, String number, String title) {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/Mnc/" + series + "/#" + number + " " + title + ".ngj";
	}

	/** The fragment the pager shows at a tab (the pager's primary item has its menu visible). */
	@SuppressWarnings("unchecked")
	static <T extends Fragment> T tab(ChapterActivity a, int index) {
		a.viewPager.setCurrentItem(index, false);
		shadowOf(Looper.getMainLooper()).idle();
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (f != null && f.isMenuVisible() && f.getView() != null) {
				return (T) f;
			}
		}
		throw new AssertionError("no fragment at tab " + index);
	}

	/** Downloads an online chapter from the reader's menu action and waits for its .ngj file. */
	static String download(String chapterId, String series, String number, String title) throws Exception {
		ChapterActivity a = open(chapter(chapterId));
		waitFor(() -> a.pagerAdapter.getCount() > 0);
		a.downloadChapter();
		String path = ngjPath(series, number, title);
		waitFor(() -> new File(path).exists() && Raltevo.hashCache.isEmpty());
		return path;
	}

	/** The offline library, showing the Mnc folder, as Home's drawer row opens it. */
	static ComicSeriesFragment library() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		NavigationDrawerFragment drawer = HomeActivity.getNavigationDrawer(home);
		drawer.drawerLayout.openDrawer(drawer.fragmentContainerView, false);
		shadowOf(Looper.getMainLooper()).idle();
		drawer.drawerListView.performItemClick(null, 7, 7);
		drawer.drawerLayout.closeDrawer(drawer.fragmentContainerView, false);
		shadowOf(Looper.getMainLooper()).idle();
		return (ComicSeriesFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
	}

	/** Clicks (or long-clicks) the library entry of that name. */
	static void click(ComicSeriesFragment f, String name, boolean longClick) {
		GridView grid = (GridView) f.getView().findViewById(R.id.comic_series_grid);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (((UrlPathParts) grid.getAdapter().getItem(i)).fileName.equals(name)) {
				if (longClick) grid.getOnItemLongClickListener().onItemLongClick(grid, null, i, i);
				else grid.getOnItemClickListener().onItemClick(grid, null, i, i);
				return;
			}
		}
		throw new AssertionError("no entry " + name);
	}

	/** Opens a library file and returns the reader it starts (comic_offline). */
	static ChapterActivity readFromLibrary(String series, String file) throws Exception {
		ComicSeriesFragment f = library();
		click(f, series, false);
		click(f, file, false);
		waitFor(() -> shadowOf(f.getActivity()).peekNextStartedActivity() != null);
		Intent intent = shadowOf(f.getActivity()).getNextStartedActivity();
		return Robolectric.buildActivity(ChapterActivity.class, intent).setup().get();
	}

	/** Presses a button of the latest alert (its click reaches the listener through the main looper). */
	static void pressDialogButton(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String alertMessage() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d == null ? "" : String.valueOf(shadowOf(d).getMessage());
	}

	static void pressPositiveOrNeutral() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		android.widget.Button b = d.getButton(AlertDialog.BUTTON_NEUTRAL);
		(b != null && b.getVisibility() == android.view.View.VISIBLE ? b : d.getButton(AlertDialog.BUTTON_POSITIVE)).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds (request and file threads post to it). */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		TestLooper.waitFor(condition, Duration.ZERO);
	}
}
