/*
 * Robolectric tests that build a small library of plain files on the shadow external storage, open
 * the ComicSeriesFragment that HomeTestSupport.pick returns for item 7, and check its grid against
 * those files. The helpers read the grid by its view id and each adapter item's fileName. back()
 * sends a Back key-down to the activity. Each test writes its folder and files before the activity
 * is built. The chapter files hold plain text rather than comic data, because only their names and
 * whether they still exist are checked.
 */
package com.raltevo.home;

import static com.raltevo.home.HomeTestSupport.pick;
import static com.raltevo.home.HomeTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.raltevo.activity.HomeActivity;
import com.raltevo.mnc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

import unnamed.ComicSeriesFragment;
import unnamed.UrlPathParts;

/** The offline library lists the series folders and chapter files, enters and leaves a folder, deletes a chapter. */
@RunWith(RobolectricTestRunner.class)
public class OfflineLibraryTest {
	/**
	 * Needs the fragment's view to exist already, so call it only after the fragment has been
	 * shown.
	 */
	private static GridView grid(ComicSeriesFragment f) {
		return (GridView) f.getView().findViewById(R.id.comic_series_grid);
	}

	/**
	 * Casts the adapter item at position i to UrlPathParts and returns its fileName, e.g. "Garuda
	 * Muda" for the series folder.
	 */
	private static String item(ComicSeriesFragment f, int i) {
		return ((UrlPathParts) grid(f).getAdapter().getItem(i)).fileName;
	}

	/**
	 * Calls onKeyDown directly with only an ACTION_DOWN event and sends no matching key-up.
	 */
	private static void back(HomeActivity home) {
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void browsesAndDeletes() throws Exception {
		// Marks the shadow storage as mounted before the directories are created and the activity
		// reads them.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The series folder sits inside "Mnc" under the storage root, and its folder name is what
		// the top level of the grid lists.
		File series = new File(Environment.getExternalStorageDirectory(), "Mnc/Garuda Muda");
		series.mkdirs();
		// The grid lists chapters by their full file name, including the "#", the spaces and the
		// ".ngj" extension.
		File chapter = new File(series, "#1 Sayap Pertama.ngj");
		Files.write(chapter.toPath(), "NOT A COMIC".getBytes());
		HomeActivity home = HomeTestSupport.home();
		ComicSeriesFragment f = (ComicSeriesFragment) pick(home, 7);
		// At the top level the series folder is the only entry, because no chapter lies loose in
		// "Mnc".
		assertEquals(1, grid(f).getCount());
		assertEquals("Garuda Muda", item(f, 0));
		View backButton = f.getView().findViewById(R.id.navigation_back_button);
		assertEquals(View.GONE, backButton.getVisibility());

		// A null view, position 0 and id 0 are enough to open the only folder.
		grid(f).performItemClick(null, 0, 0);
		assertEquals("#1 Sayap Pertama.ngj", item(f, 0));
		assertEquals(View.VISIBLE, backButton.getVisibility());
		backButton.performClick();
		assertEquals("Garuda Muda", item(f, 0));
		grid(f).performItemClick(null, 0, 0);
		back(home); // the Back key goes up a folder too
		assertEquals("Garuda Muda", item(f, 0));
		// Back inside a folder is taken by the fragment, so the same fragment is still shown
		// afterwards.
		assertEquals(f, shown(home));

		grid(f).performItemClick(null, 0, 0);
		// Calls the long-click listener directly, which opens the delete question read on the next
		// line.
		grid(f).getOnItemLongClickListener().onItemLongClick(grid(f), null, 0, 0);
		assertTrue(((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString()
				.contains("delete this comic chapter"));
		// Confirms the delete, and the idle call lets its work finish before the file checks.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		HomeTestSupport.idle();
		assertFalse(chapter.exists());
		assertFalse(series.exists()); // its last chapter gone, the folder goes too
		// With the series folder removed, the top level has nothing left to list.
		assertEquals(0, grid(f).getCount());
	}

	@Test
	public void theLastChapterInTheLibrarysOwnFolderGoesWithoutTheWholeCollectionAlert() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// This chapter lies directly in "Mnc" rather than in a series folder.
		File chapter = new File(Environment.getExternalStorageDirectory(), "Mnc/#1 Sayap Pertama.ngj");
		chapter.getParentFile().mkdirs();
		Files.write(chapter.toPath(), "NOT A COMIC".getBytes());
		ComicSeriesFragment f = (ComicSeriesFragment) pick(HomeTestSupport.home(), 7);
		// Position 0 at the top level is the chapter itself, so this long-click asks about
		// deleting that chapter.
		grid(f).getOnItemLongClickListener().onItemLongClick(grid(f), null, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		HomeTestSupport.idle();
		assertFalse(chapter.exists());
		assertEquals(0, grid(f).getCount());
		// The latest dialog after the delete must not mention the entire collection.
		assertFalse(((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString()
				.contains("entire comic collection"));
	}
}
