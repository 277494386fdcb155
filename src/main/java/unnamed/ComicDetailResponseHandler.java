/*
 * Receives the JSON result of a comic detail request started from the launcher screen. A valid
 * comic opens ComicActivity with the parsed comic and closes the launcher; an invalid one just
 * closes it. Each of the three failure callbacks clears the loading state and shows a dialog whose
 * "Try Again" button calls loadSeries again with the same comicId and whose "Close" button
 * finishes the launcher. Loading is switched on in onStart and off in onFinish, which also
 * dismisses the progress dialog passed in.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;

import com.raltevo.activity.ComicActivity;
import com.raltevo.activity.LauncherActivity;
import com.raltevo.model.Comic;

import org.json.JSONObject;

public final class ComicDetailResponseHandler extends JsonResponseHandler {
    private ProgressDialog dialog;
    /**
     * Kept for the retry listeners, which pass it back to loadSeries.
     */
    final String comicId;
    /**
     * Package-visible so the retry and close listeners can call loadSeries and finish on it.
     */
    final LauncherActivity activity;

    public ComicDetailResponseHandler(LauncherActivity activity, String comicId, ProgressDialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
        this.comicId = comicId;
    }

    @Override
    public final void onFailure(int statusCode, Throwable error, JSONObject errorResponse) {
        super.onFailure(statusCode, error, errorResponse);
        LauncherActivity.setLoading(activity, false);
        activity.showAlertDialog("Load Comic Detail", "Error when connecting to server!", "Try Again", "Close", new RetryComicLoadListener(this),
                new FinishComicLoadListener(this));
    }

    @Override
    public final void onFailure(String responseMessage, Throwable error) {
        super.onFailure(responseMessage, error);
        LauncherActivity.setLoading(activity, false);
        activity.showAlertDialog("Load Comic Detail", "Error when connecting to server!", "Try Again", "Close",
                new RetryComicLoadErrorListener(this), new FinishComicLoadErrorListener(this));
    }

    @Override
    public final void onFailure(Throwable error, JSONObject errorResponse) {
        super.onFailure(error, errorResponse);
        LauncherActivity.setLoading(activity, false);
        activity.showAlertDialog("Load Comic Detail", "Error when connecting to server!", "Try Again", "Close",
                new RetryComicLoadFailureListener(this), new FinishComicLoadFailureListener(this));
    }

    @Override
    public final void onSuccess(JSONObject jsonObject) {
        // The Comic is built directly from the response object, and isInvalid chooses between
        // opening the detail screen and simply closing.
        Comic dataObj = new Comic(jsonObject);
        if (dataObj.isInvalid()) {
            activity.finish();
        } else {
            Intent detail = new Intent(activity, ComicActivity.class);
            // The whole parsed comic travels in the intent under the "series_data" key.
            detail.putExtra("series_data", dataObj);
            activity.startActivity(detail);
            // Finishing right after startActivity takes the launcher off the back stack, so Back
            // from the comic screen does not return to it.
            activity.finish();
        }
    }

    @Override
    public final void onStart() {
        LauncherActivity.setLoading(activity, true);
    }

    /**
     * Dismisses the progress dialog. The launcher stays open after a failure, for its "Try Again"
     * dialog.
     */
    @Override
    public final void onFinish() {
        LauncherActivity.setLoading(activity, false);
        dialog.dismiss();
    }

}
