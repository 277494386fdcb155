/*
 * Handles the reply to a random-comic request for HomeFragment. onStart sets the fragment's
 * randomLoading flag. A valid reply opens ComicActivity with the parsed comic, and each of the
 * three failure callbacks offers a retry dialog while that flag is still set. onFinish clears the
 * flag and dismisses the progress dialog only if the flag is still set, so a cancel that already
 * cleared it leaves the dialog alone.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;

import com.raltevo.activity.ComicActivity;
import com.raltevo.model.Comic;

import org.json.JSONObject;

final class ComicRandomResponseHandler
extends JsonResponseHandler {
    private ProgressDialog progressDialog;
    final HomeFragment fragment;

    ComicRandomResponseHandler(HomeFragment homeFragment, ProgressDialog progressDialog) {
        this.fragment = homeFragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onFailure(int statusCode, Throwable throwable, JSONObject json) {
        super.onFailure(statusCode, throwable, json);
        // The dialog is skipped once randomLoading has been cleared, which DialogCancelListener
        // does on cancel.
        if (this.fragment.randomLoading) {
            // Try Again calls loadRandomComic on the fragment, and the Close listener's click does
            // nothing.
            this.fragment.showConfirmDialog("Pick Random Comic", "Error when connecting to server!", "Try Again", "Close", new RandomRetryClickListener(this), new RandomCancelClickListener(this));
        }
    }

    @Override
    public final void onFailure(String responseBody, Throwable throwable) {
        super.onFailure(responseBody, throwable);
        if (this.fragment.randomLoading) {
            this.fragment.showConfirmDialog("Pick Random Comic", "Error when connecting to server!", "Try Again", "Close", new RandomRetryClickListener2(this), new RandomCancelClickListener2(this));
        }
    }

    @Override
    public final void onFailure(Throwable throwable, JSONObject json) {
        super.onFailure(throwable, json);
        if (this.fragment.randomLoading) {
            this.fragment.showConfirmDialog("Pick Random Comic", "Error when connecting to server!", "Try Again", "Close", new RandomRetryClickListener3(this), new RandomCancelClickListener3(this));
        }
    }

    @Override
    public final void onSuccess(JSONObject json) {
        Comic comic = new Comic(json);
        // An invalid comic opens nothing and shows no message.
        if (!comic.isInvalid()) {
            Intent intent = new Intent(this.fragment.getActivity(), ComicActivity.class);
            intent.putExtra("series_data", comic);
            this.fragment.startActivity(intent);
        }
    }

    @Override
    public final void onStart() {
        this.fragment.randomLoading = true;
    }

    @Override
    public final void onFinish() {
        if (this.fragment.randomLoading) {
            this.fragment.randomLoading = false;
            this.progressDialog.dismiss();
        }
    }
}
