/*
 * Handles the response to a chapter-detail request made from the launcher activity. onStart turns
 * the activity's loading state on. Each failure callback turns it off and shows a dialog: its
 * retry button reloads the same chapter, and its close button finishes the activity. On success
 * the response becomes a Chapter, which is handed to ChapterActivity unless it is invalid, and the
 * launcher finishes either way; onFinish clears loading and dismisses the progress dialog.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;

import com.raltevo.activity.ChapterActivity;
import com.raltevo.activity.LauncherActivity;
import com.raltevo.model.Chapter;

import org.json.JSONObject;

public final class ChapterLoadHandler extends JsonResponseHandler {
    /**
     * These fields are package-private so the retry and close listeners can read them after a
     * failure.
     */
    final String chapterName;
    final String chapterUrl;
    final LauncherActivity activity;
    /**
     * Must be non-null, because onFinish dismisses it without a check.
     */
    private ProgressDialog progressDialog;

    public ChapterLoadHandler(LauncherActivity launcherActivity, String chapterUrl, String chapterName,
            ProgressDialog loadingDialog) {
        this.activity = launcherActivity;
        this.chapterUrl = chapterUrl;
        this.chapterName = chapterName;
        this.progressDialog = loadingDialog;
    }

    @Override
    public final void onFailure(int statusCode, Throwable error, JSONObject errorResponse) {
        // Each failure overload first lets the base handler run, then clears loading before
        // showing the dialog so the loading state is not left on behind it.
        super.onFailure(statusCode, error, errorResponse);
        LauncherActivity.setLoading(activity, false);
        activity.showAlertDialog("Load Chapter Detail", "Error when connecting to server!", "Try Again", "Close",
                new ChapterDetailRetryClickListener(this), new ChapterDetailCloseClickListener(this));
    }

    @Override
    public final void onFailure(String responseBody, Throwable error) {
        super.onFailure(responseBody, error);
        LauncherActivity.setLoading(activity, false);
        activity.showAlertDialog("Load Chapter Detail", "Error when connecting to server!", "Try Again", "Close",
                new ChapterDetailRetryOnFailureListener(this), new ChapterDetailCloseOnFailureListener(this));
    }

    @Override
    public final void onFailure(Throwable error, JSONObject errorResponse) {
        super.onFailure(error, errorResponse);
        LauncherActivity.setLoading(activity, false);
        activity.showAlertDialog("Load Chapter Detail", "Error when connecting to server!", "Try Again", "Close",
                new ChapterDetailRetryOnErrorListener(this), new ChapterDetailCloseOnErrorListener(this));
    }

    @Override
    public final void onSuccess(JSONObject response) {
        Chapter chapter = new Chapter(response);
        // An invalid chapter finishes the launcher without opening any screen.
        if (chapter.isInvalid()) {
            activity.finish();
        } else {
            Intent intent = new Intent(this.activity, ChapterActivity.class);
            // The Chapter goes to ChapterActivity under the "comic_data" key. startActivity runs
            // before finish, so the next screen is requested before the launcher closes.
            intent.putExtra("comic_data", chapter);
            this.activity.startActivity(intent);
            activity.finish();
        }
    }

    @Override
    public final void onStart() {
        LauncherActivity.setLoading(activity, true);
        return;
    }

    @Override
    public final void onFinish() {
        LauncherActivity.setLoading(activity, false);
        // The dialog is dismissed here, once for the whole request, rather than separately in each
        // success or failure path.
        progressDialog.dismiss();
    }

}
