/*
 * Reacts to the outcome of opening an offline chapter file. cancel and the five error callbacks
 * each show a fixed toast, ignoring any string passed in, and finish the activity. A loaded
 * chapter instead switches the activity to offline pages, builds the gallery, and restores the
 * saved page.
 */
package unnamed;

import android.widget.Toast;

import com.raltevo.activity.ChapterActivity;
import com.raltevo.app.Raltevo;
import com.raltevo.model.Chapter;

public final class OfflineReaderCallback
    implements OfflineCallbacks
{

    public OfflineReaderCallback(ChapterActivity activity)
    {
        this.activity = activity;
    }

    public final void cancel()
    {
        Toast.makeText(activity, "Reading offline comic chapter canceled!", 1).show();
        activity.finish();
    }

    public final void onChapterLoaded(Chapter chapter)
    {
        ChapterActivity.setOfflinePagesFlag(activity, true);
        ChapterActivity.loadGalleryPages(activity);
        // The page is restored only when the pager and adapter exist and the saved index fits.
        // With 12 tabs, page 11 is restored, while a saved page 12 leaves the pager where it is.
        if(ChapterActivity.getViewPager(activity) != null && ChapterActivity.getPagerAdapter(activity) != null && ChapterActivity.getCurrentPage(activity) < ChapterActivity.getPagerAdapter(activity).tabs.size())
            ChapterActivity.getViewPager(activity).setCurrentItem(ChapterActivity.getCurrentPage(activity));
        if(Raltevo.pendingMessage != null && !Raltevo.pendingMessage.trim().equals(""))
        {
            ChapterActivity chapterActivity = activity;
            String s = Raltevo.pendingMessage;
            boolean loopSound = chapter.loopSound;
        }
    }

    public final void onFormatError(String s)
    {
        Toast.makeText(activity, "This is premium chapter and you are not authorized to read this!", 1).show();
        activity.finish();
    }

    public final void onReadError(String s)
    {
        Toast.makeText(activity, "Failed to read offline comic file!", 1).show();
        activity.finish();
    }

    public final void openOfflineChapter(String s, String s1)
    {
        Toast.makeText(activity, "Offline comic file corrupt!", 1).show();
        activity.finish();
    }

    /**
     * Does nothing, so no preview is shown for offline chapters.
     */
    public final void showChapterPreview(Chapter chapter)
    {
    }

    public final void showDownloadingNotice(String s)
    {
        Toast.makeText(activity, "Still downloading offline comic chapter file!", 1).show();
        activity.finish();
    }

    public final void showMessage(String s)
    {
        Toast.makeText(activity, "Offline comic file not found!", 1).show();
        activity.finish();
    }

    private ChapterActivity activity;
}
