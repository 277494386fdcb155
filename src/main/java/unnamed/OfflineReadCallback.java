/*
 * Callbacks for opening an offline comic chapter from the launcher screen. A loaded chapter is
 * copied and passed to ChapterActivity under "comic_offline", while a null chapter shows an alert
 * that finishes the launcher once dismissed. Every other callback except showChapterPreview, which
 * does nothing, shows a fixed toast and finishes the launcher. The texts are fixed, so the
 * message, id and data arguments are never displayed.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.raltevo.activity.ChapterActivity;
import com.raltevo.activity.LauncherActivity;
import com.raltevo.model.Chapter;

public final class OfflineReadCallback implements OfflineCallbacks {
    private LauncherActivity activity;

    public OfflineReadCallback(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void cancel() {
        Toast.makeText(activity, "Reading offline comic chapter canceled!", Toast.LENGTH_LONG).show();
        activity.finish();
    }

    @Override
    public final void showChapterPreview(Chapter chapter) {
    }

    /**
     * The incoming message is ignored; this path always reports a missing file.
     */
    @Override
    public final void showMessage(String message) {
        Toast.makeText(activity, "Offline comic file not found!", Toast.LENGTH_LONG).show();
        activity.finish();
    }

    /**
     * The comic and chapter ids are unused; this path reports a corrupt file and closes the
     * launcher.
     */
    @Override
    public final void openOfflineChapter(String comicId, String chapterId) {
        Toast.makeText(activity, "Offline comic file corrupt!", Toast.LENGTH_LONG).show();
        activity.finish();
    }

    @Override
    public final void onChapterLoaded(Chapter chapter) {
        if (chapter != null) {
            Chapter chapterCopy = new Chapter(chapter);
            Intent detail = new Intent(activity, ChapterActivity.class);
            detail.putExtra("comic_offline", chapterCopy);
            activity.startActivity(detail);
            // The launcher finishes right after the reader starts, or once the alert is dismissed.
            activity.finish();
        } else {
            // Without a chapter, the launcher finishes only once the alert is dismissed; the
            // listener is attached to the dialog returned by show().
            new AlertDialog.Builder(activity).setTitle("Read Offline Comic").setMessage("Error when reading !")
                    .setIcon(android.R.drawable.ic_dialog_info).show()
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            activity.finish();
                        }
                    });
        }
    }

    @Override
    public final void showDownloadingNotice(String data) {
        Toast.makeText(activity, "Still downloading offline comic chapter file!", Toast.LENGTH_LONG).show();
        activity.finish();
    }

    @Override
    public final void onFormatError(String data) {
        // A format error is reported as a premium chapter the user may not read.
        Toast.makeText(activity, "This is premium chapter and you are not authorized to read this!", Toast.LENGTH_LONG).show();
        activity.finish();
    }

    @Override
    public final void onReadError(String data) {
        Toast.makeText(activity, "Failed to read offline comic file!", Toast.LENGTH_LONG).show();
        activity.finish();
    }
}
