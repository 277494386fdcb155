/*
 * Handles the reply to a subscribe or unsubscribe request from SubscribeClickListener. The comic's
 * bookmarked flag, read at construction, decides the new state. A success with status 1 sets the
 * flag to its opposite and relabels the button; any other reply leaves both unchanged. Failures
 * show a dialog titled from the current flag, and the activity's indeterminate progress bar is
 * visible from onStart until onFinish.
 */
package unnamed;

import android.app.Activity;

import com.raltevo.activity.ComicActivity;
import com.raltevo.app.Raltevo;

import org.json.JSONObject;

final class SubscribeResponseHandler extends JsonResponseHandler {
    private SubscribeClickListener parent;
    /**
     * Captured in the constructor, before the request runs, so the outcome uses the state the
     * endpoint was chosen from even if the flag changes while the request is in flight.
     */
    private final boolean wasBookmarked;

    SubscribeResponseHandler(SubscribeClickListener subscribeClickListener) {
        parent = subscribeClickListener;
        wasBookmarked = ComicActivity.getComic(parent.activity).bookmarked;
    }

    @Override
    public final void onFailure(int statusCode, Throwable error, JSONObject errorResponse) {
        super.onFailure(statusCode, error, errorResponse);
        try {
            // The error response is passed on as it is; any exception while showing the dialog is
            // swallowed.
            Raltevo.showErrorDialog(parent.activity, ComicActivity.getComic(parent.activity).bookmarked ? "Unsubscribe" : "Subscribe", errorResponse);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onFailure(String responseMessage, Throwable error) {
        super.onFailure(responseMessage, error);
        parent.activity.showAlertDialog(ComicActivity.getComic(parent.activity).bookmarked ? "Unsubscribe" : "Subscribe", "Error when process your request");
    }

    @Override
    public final void onFailure(Throwable error, JSONObject errorResponse) {
        super.onFailure(error, errorResponse);
        parent.activity.showAlertDialog(ComicActivity.getComic(parent.activity).bookmarked ? "Unsubscribe" : "Subscribe", "Error when process your request");
    }

    @Override
    public final void onSuccess(JSONObject jsonObject) {
        // Status defaults to 0, so a reply without a readable integer "status" is treated as not
        // successful.
        int status = 0;
        try {
            status = jsonObject.getInt("status");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (status == 1) {
            // This is a set, not a flip: each success stores the reverse of the state the request
            // was chosen from, and the button label follows it.
            ComicActivity.getComic(parent.activity).bookmarked = !wasBookmarked;
            parent.button.setText(ComicActivity.getComic(parent.activity).bookmarked ? "Unsubscribe" : "Subscribe");
        }
    }

    /**
     * The context from ComicActivity.getContext must be an Activity for this cast, otherwise a
     * ClassCastException is thrown.
     */
    @Override
    public final void onStart() {
        ((Activity) ComicActivity.getContext(parent.activity)).setProgressBarIndeterminateVisibility(true);
    }

    @Override
    public final void onFinish() {
        ((Activity) ComicActivity.getContext(parent.activity)).setProgressBarIndeterminateVisibility(false);
    }
}
