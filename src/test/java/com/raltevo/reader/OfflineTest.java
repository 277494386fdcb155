/*
 * Covers chapters saved as .ngj files under the Mnc folder of external storage. The file begins
 * with NGJV4 and is read by ChapterActivity with the server stopped. A download is refused while
 * another download of the same chapter is tracked in Raltevo.hashCache. A premium chapter opens
 * only for its buyer, and a file can be re-downloaded when partial or deleted when corrupt.
 * Downloads go through ReaderTestSupport.download, which waits for the file and an empty
 * hashCache; library steps go through Home's drawer into ComicSeriesFragment, and dialog outcomes
 * are read from the latest alert.
 */
package com.raltevo.reader;

import static com.raltevo.reader.ReaderTestSupport.alertMessage;
import static com.raltevo.reader.ReaderTestSupport.call;
import static com.raltevo.reader.ReaderTestSupport.chapter;
import static com.raltevo.reader.ReaderTestSupport.click;
import static com.raltevo.reader.ReaderTestSupport.download;
import static com.raltevo.reader.ReaderTestSupport.library;
import static com.raltevo.reader.ReaderTestSupport.ngjPath;
import static com.raltevo.reader.ReaderTestSupport.open;
import static com.raltevo.reader.ReaderTestSupport.pressDialogButton;
import static com.raltevo.reader.ReaderTestSupport.readFromLibrary;
import static com.raltevo.reader.ReaderTestSupport.signIn;
import static com.raltevo.reader.ReaderTestSupport.tab;
import static com.raltevo.reader.ReaderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.raltevo.stub.TestPoints;
import com.raltevo.activity.ChapterActivity;
import com.raltevo.detail.ShadowPackageMonitor;
import com.raltevo.app.Raltevo;
import com.raltevo.mnc.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import unnamed.ComicPageFragment;
import unnamed.ComicSeriesFragment;
import unnamed.ProgressTracker;

/** Downloading chapters into .ngj files, the offline library, reading offline, repair and delete. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPackageMonitor.class)
public class OfflineTest {
	/**
	 * The folder name the downloader uses for the chapters of the stub data's series.
	 */
	private static final String SERIES = "Garuda Muda";

	@Before
	public void setUp() throws Exception {
		ReaderTestSupport.setUp("101", "ayu");
	}

	@Test
	public void downloadedChapterIsReadOfflineWithoutTheServer() throws Exception {
		String path = download("1001", SERIES, "1", "Sayap Pertama");
		assertTrue(ShadowToast.getTextOfLatestToast().contains("had downloaded succesfully"));
		// The first five bytes of a finished download are the format marker.
		assertEquals("NGJV4", new String(Arrays.copyOf(Files.readAllBytes(new File(path).toPath()), 5)));
		// Stopping the server shows that the read that follows uses only the file.
		ReaderTestSupport.server.stop();
		ChapterActivity a = readFromLibrary(SERIES, "#1 Sayap Pertama.ngj");
		// Six page images come from the file, and the pager shows seven tabs, one more than the
		// pages.
		assertEquals(6, Raltevo.pageImages.length);
		assertEquals(7, a.pagerAdapter.getCount());
		assertEquals("", Raltevo.pendingMessage); // this chapter has no audio
		ComicPageFragment page = tab(a, 0);
		ImageView image = (ImageView) page.getView().findViewById(R.id.comic_page_image);
		// The image view must hold a decoded bitmap more than 8 px wide.
		assertTrue(((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() > 8);
	}

	@Test
	public void secondDownloadIsRefusedAndStorageOffIsAlerted() throws Exception {
		// The .ngjdownload name beside the target file is the key under which a running download
		// is tracked; a tracker put there makes the reader see a download in progress.
		String running = new File(ngjPath(SERIES, "1", "Sayap Pertama")).getParent() + "/#1 Sayap Pertama.ngjdownload";
		ProgressTracker tracker = new ProgressTracker(running);
		Raltevo.hashCache.put(running, tracker);
		ChapterActivity a = open(chapter("1001"));
		waitFor(() -> a.pagerAdapter.getCount() > 0);
		a.downloadChapter();
		waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("still in progress"));
		// The refused download leaves the existing tracker in place and writes no .ngj file.
		assertTrue(Raltevo.hashCache.get(running) == tracker);
		assertFalse(new File(ngjPath(SERIES, "1", "Sayap Pertama")).exists());

		// With the external cache off, the download stops at an alert instead of going ahead.
		Raltevo.externalCacheEnabled = false;
		a.downloadChapter();
		assertTrue(alertMessage().contains("memory card not available"));
	}

	@Test
	public void premiumFileOpensOnlyForTheUserWhoBoughtIt() throws Exception {
		// Points exist on the server and in the signed-in user, and item 1003 is bought with the
		// user's email hash as token. The buyer then reads all nine tabs, while user 101 must get
		// the not-authorized alert for the same file.
		TestPoints.give(ReaderTestSupport.server, "102", 500);
		signIn("102", "bima", "500");
		call("POST", "/v1/users/buy?item_id=1003&google_token=" + Raltevo.currentUser.getEmailHash());
		download("1003", SERIES, "3", "Pulau Terlarang");
		assertEquals(9, readFromLibrary(SERIES, "#3 Pulau Terlarang.ngj").pagerAdapter.getCount());

		signIn("101", "ayu", "0");
		ComicSeriesFragment f = library();
		click(f, SERIES, false);
		click(f, "#3 Pulau Terlarang.ngj", false);
		waitFor(() -> alertMessage().contains("you are not authorized to read this"));
	}

	@Test
	public void stoppedDownloadIsDownloadedAgainAndACorruptFileDeleted() throws Exception {
		String path = download("1001", SERIES, "1", "Sayap Pertama");
		byte[] bytes = Files.readAllBytes(new File(path).toPath());
		File partial = new File(path + "download");
		// The header length is the eight ASCII digits after the 5-byte marker, so the header ends
		// at 13 plus that value; keeping 100 bytes past it leaves a whole header with cut-off
		// content.
		int headerEnd = 13 + Integer.parseInt(new String(bytes, 5, 8));
		Files.write(partial.toPath(), Arrays.copyOf(bytes, headerEnd + 100));
		// Deleting the finished file leaves only the partial .ngjdownload in the folder.
		new File(path).delete();
		ComicSeriesFragment f = library();
		click(f, SERIES, false);
		click(f, partial.getName(), false);
		waitFor(() -> alertMessage().contains("download process had stopped"));
		pressDialogButton(DialogInterface.BUTTON_NEGATIVE); // Re-Download
		// Re-download must complete the .ngj, empty hashCache and remove the partial file.
		waitFor(() -> new File(path).exists() && Raltevo.hashCache.isEmpty());
		assertFalse(partial.exists());
		// The header fields after the 13-byte prefix are split on |, and index 14 must hold 1 for
		// this chapter.
		String header = new String(Files.readAllBytes(new File(path).toPath()), "UTF-8").substring(13);
		assertEquals("1", header.split("\\|")[14]); // the series id is kept where the reader looks

		File broken = new File(new File(path).getParent(), "#9 Rusak.ngj");
		// A file with the .ngj ending but arbitrary content; opening it must raise the
		// corrupted-file alert, whose positive button deletes it.
		Files.write(broken.toPath(), "NOT A COMIC".getBytes());
		// The folder listing is reloaded so the new file appears in the grid.
		f.loadDirectory(f.currentDirectory);
		click(f, broken.getName(), false);
		waitFor(() -> alertMessage().contains("File may be corrupted"));
		pressDialogButton(DialogInterface.BUTTON_POSITIVE); // Delete
		assertFalse(broken.exists());
	}

	@Test
	public void onlineChapterAlreadyDownloadedIsReadFromItsFile() throws Exception {
		download("1001", SERIES, "1", "Sayap Pertama");
		ChapterActivity a = open(chapter("1001"));
		waitFor(() -> a.pagerAdapter.getCount() == 7);
		// With the file already on disk, opening the online chapter switches to hybrid mode and
		// takes its six pages from the file, so the pager shows the offline count of seven.
		assertTrue(a.hybridMode);
		assertTrue(a.isDownloaded());
		assertEquals(6, Raltevo.pageImages.length);
	}

	@Test
	public void seriesFolderIsDeletedAfterItsConfirm() throws Exception {
		String path = download("1001", SERIES, "1", "Sayap Pertama");
		ComicSeriesFragment f = library();
		// A long click on the series folder asks for confirmation; the positive button removes the
		// whole folder, and the grid then shows its empty view.
		click(f, SERIES, true);
		assertTrue(alertMessage().contains("delete this comic and all its chapter"));
		pressDialogButton(DialogInterface.BUTTON_POSITIVE);
		assertFalse(new File(path).getParentFile().exists());
		assertEquals(View.VISIBLE, f.getView().findViewById(R.id.series_grid_empty).getVisibility());
	}
}
