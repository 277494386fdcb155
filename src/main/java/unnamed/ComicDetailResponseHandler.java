package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;

import com.raltevo.activity.ComicActivity;
import com.raltevo.activity.LauncherActivity;
import com.raltevo.model.Comic;

import org.json.JSONObject;

/**
 * Loads comic detail for the launcher. A valid comic opens ComicActivity; any failure offers "Try
 * Again" or "Close".
 */
public final class ComicDetailResponseHandler extends JsonResponseHandler {
    private ProgressDialog dialog;
    final String comicId;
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
        // Loading is cleared before the dialog appears. Each failure path has its own listener
        // pair, but all retry the same comicId or finish.
        LauncherActivity.setLoading(activity, false);
        activity.showAlertDialog("Load Comic Detail", "Error when connecting to server!", "Try Again", "Close", new RetryComicLoadListener(this),
                new FinishComicLoadListener(this));
    }

    @Override
    public final void onFailureMessage(String responseMessage, Throwable error) {
        super.onFailureMessage(responseMessage, error);
        LauncherActivity.setLoading(activity, false);
        activity.showAlertDialog("Load Comic Detail", "Error when connecting to server!", "Try Again", "Close",
                new RetryComicLoadErrorListener(this), new FinishComicLoadErrorListener(this));
    }

    @Override
    public final void onFailureException(Throwable error, JSONObject errorResponse) {
        super.onFailureException(error, errorResponse);
        LauncherActivity.setLoading(activity, false);
        activity.showAlertDialog("Load Comic Detail", "Error when connecting to server!", "Try Again", "Close",
                new RetryComicLoadFailureListener(this), new FinishComicLoadFailureListener(this));
    }

    @Override
    public final void onSuccess(JSONObject jsonObject) {
        Comic dataObj = new Comic(jsonObject);
        // A comic that reports itself invalid ends the launcher without opening anything.
        if (dataObj.isInvalid()) {
            activity.finish();
        } else {
            Intent detail = new Intent(activity, ComicActivity.class);
            detail.putExtra("series_data", dataObj);
            activity.startActivity(detail);
        }
    }

    @Override
    public final void onStart() {
        LauncherActivity.setLoading(activity, true);
    }

    /**
     * Dismisses the progress dialog and finishes the launcher whenever this is called, whatever
     * the outcome.
     */
    @Override
    public final void onFinish() {
        LauncherActivity.setLoading(activity, false);
        dialog.dismiss();
        activity.finish();
    }

}
