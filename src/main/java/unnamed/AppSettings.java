/*
 * Stores app flags and counters in one private preferences file. Besides a counter and several
 * on/off settings, it keeps two daily report lists, one for chapter ids and one for comic ids.
 * Each list is held as a single string: today's yyyyMMdd date followed by comma-separated ids. A
 * has*Reported call checks that the stored date is today and that the id is listed. The matching
 * add*Report call appends to today's list, or starts a new list when the date has changed, so a
 * list holds only one day; every write is a synchronous commit.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public final class AppSettings {
	public SharedPreferences prefs;

	public AppSettings(Context context) {
		prefs = context.getSharedPreferences("raltevo_settings",
				Context.MODE_PRIVATE);
	}

	public final int getAdsChapterCount() {
		return prefs.getInt("ads_chapter_count", 0);
	}

	public final void setAdsChapterCount(int count) {
		SharedPreferences.Editor editor = prefs.edit();

		editor.putInt("ads_chapter_count", count);

		// commit writes synchronously and blocks the calling thread until the file is saved; its
		// boolean result is not checked.
		editor.commit();
	}

	public final boolean hasChapterIdReported(String chapterId) {
		// parsing
		String initReport = prefs
				.getString("gcm_chapterid_report", "");
		// Formatted with the default locale and time zone, so "today" follows the device clock;
		// the add methods format the same way, which keeps the stored date comparable.
		String dateToday = new SimpleDateFormat("yyyyMMdd").format(new Date());
		boolean reported = false;

		// cek report atau kosong
		if (initReport == null || initReport.isEmpty()) {
			return reported;
		}

		// parsing
		String[] reportArray = initReport.split(",");

		// cek tanggal
		try {
			// A stored value made only of commas splits to an empty array, so this index throws
			// and the empty catch leaves the result false.
			if (reportArray[0].equals(dateToday)) {
				// Matches whole stored ids only, after the date. So "12" does not count
				// as reported when only "123" is stored.
				if (Arrays.asList(reportArray).subList(1, reportArray.length).contains(chapterId)) {
					reported = true;
				}
			}
		} catch (Exception e) {
		}

		return reported;
	}

	/**
	 * Appends without checking for duplicates, so call hasChapterIdReported first. With T for
	 * today's yyyyMMdd, a stored T,5 plus id 12 becomes T,5,12, while a stored older date is
	 * replaced, giving T,12.
	 */
	public final void addChapterIdReport(String chapterId) {
		// parsing
		String initReport = prefs
				.getString("gcm_chapterid_report", "");
		String dateToday = new SimpleDateFormat("yyyyMMdd").format(new Date());
		SharedPreferences.Editor editor = prefs.edit();

		// cek report atau kosong
		if (initReport == null || initReport.isEmpty()) {
			editor.putString("gcm_chapterid_report", dateToday + ","
					+ chapterId);
			editor.commit();
			return;
		}

		// parsing
		String[] reportArray = initReport.split(",");

		// cek tanggal
		try {
			if (reportArray[0].equals(dateToday)) {
				editor.putString("gcm_chapterid_report", initReport + ","
						+ chapterId);
			} else {
				// A stale date drops all earlier ids rather than merging them into the new list.
				editor.putString("gcm_chapterid_report", dateToday + ","
						+ chapterId);
			}
		} catch (Exception e) {
		}

		// commit
		editor.commit();
	}

	/**
	 * Same date-scoped whole-id check as hasChapterIdReported, on the comic report key.
	 */
	public final boolean hasComicIdReported(String comicId) {
		// parsing
		String initReport = prefs
				.getString("gcm_comicid_report", "");
		String dateToday = new SimpleDateFormat("yyyyMMdd").format(new Date());
		boolean reported = false;

		// cek report atau kosong
		if (initReport == null || initReport.isEmpty()) {
			return reported;
		}

		// parsing
		String[] reportArray = initReport.split(",");

		// cek tanggal
		try {
			if (reportArray[0].equals(dateToday)) {
				if (Arrays.asList(reportArray).subList(1, reportArray.length).contains(comicId)) {
					reported = true;
				}
			}
		} catch (Exception e) {
		}

		return reported;
	}

	public final void addComicIdReport(String comicId) {
		// parsing
		String initReport = prefs
				.getString("gcm_comicid_report", "");
		String dateToday = new SimpleDateFormat("yyyyMMdd").format(new Date());
		SharedPreferences.Editor editor = prefs.edit();

		// cek report atau kosong
		if (initReport == null || initReport.isEmpty()) {
			editor.putString("gcm_comicid_report", dateToday + "," + comicId);
			editor.commit();
			return;
		}

		// parsing
		String[] reportArray = initReport.split(",");

		// cek tanggal
		try {
			if (reportArray[0].equals(dateToday)) {
				editor.putString("gcm_comicid_report", initReport + ","
						+ comicId);
			} else {
				editor.putString("gcm_comicid_report", dateToday + ","
						+ comicId);
			}
		} catch (Exception e) {
		}

		// commit
		editor.commit();
	}

	/**
	 * These content switches default to true when never set; only isGcmRegisteredNewest defaults
	 * to false.
	 */
	public final boolean isSubscribedComic() {
		return prefs.getBoolean("subscribed_comic", true);
	}

	public final boolean isPromotedComic() {
		return prefs.getBoolean("promoted_comic", true);
	}

	public final boolean isNewChapterOfPromotedComic() {
		return prefs.getBoolean("new_chapter_of_promoted_comic", true);
	}

	public final boolean isCuratedContent() {
		return prefs.getBoolean("curated_content", true);
	}

	public final boolean isBufferingComicPage() {
		return prefs.getBoolean("buffering_comic_page", true);
	}

	public final boolean isGcmRegisteredNewest() {
		return prefs.getBoolean("gcm_registered_newest", false);
	}
}
