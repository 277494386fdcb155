/*
 * Reports chapter download problems as alerts on the chapter screen, with one message for a
 * corrupted chapter and one for unusable storage.
 */
package unnamed;

import com.raltevo.activity.ChapterActivity;

public final class DownloadErrorCallback
    implements DownloadCallback
{

    public DownloadErrorCallback(ChapterActivity activity)
    {
        this.activity = activity;
    }

    public final void onCorruptedChapter()
    {
        activity.showAlert("Download Comic Chapter", "Comic chapter corrupted ! Try again later.");
    }

    public final void onStorageUnavailable()
    {
        // The message quotes the chapter's title, or "N/A" when the activity holds no chapter, so
        // a null chapter does not throw.
        activity.showAlert("Download Comic Chapter", (new StringBuilder("Error when download comic chapter '"))
                .append(ChapterActivity.getChapter(activity) == null ? "N/A" : ChapterActivity.getChapter(activity).title)
                .append("' because your memory card not available and writable !").toString());
    }

    private ChapterActivity activity;
}
