/*
 * Handles the reply to the home showcase request. onStart shows the activity's indeterminate
 * progress, sets showcaseLoading and resets the retry and failure-panel flags, and onFinish clears
 * the progress and the loading flag. A reply with status 1 replaces any cached content on screen,
 * stores the raw JSON in the fragment and the API cache, then passes the reply to populate. A
 * reply with any other status changes nothing. Each failure callback, and a JSONException during
 * success handling, ends in showConnectionError.
 */
package unnamed;

import android.app.Activity;

import com.raltevo.app.Raltevo;

import org.json.JSONException;
import org.json.JSONObject;

final class ShowcaseResponseHandler
extends JsonResponseHandler {
    private HomeFragment fragment;
    /**
     * Set when onSuccess hits a JSONException, so that onFinish shows the connection error.
     * onStart resets it for each request.
     */
    private boolean pendingRetry = false;

    ShowcaseResponseHandler(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onFailure(int statusCode, Throwable throwable, JSONObject json) {
        super.onFailure(statusCode, throwable, json);
        try {
            // The error text is read and discarded. A missing key or a null json is swallowed by
            // the catch.
            json.getString("error");
        }
        catch (Exception exception) {
            // empty catch block
        }
        // The cast expects context to be an Activity. Any exception here is ignored, so the
        // loading state below is still reset.
        try {
            ((Activity)this.fragment.context).setProgressBarIndeterminateVisibility(false);
        }
        catch (Exception exception) {
            // empty catch block
        }
        // The flag is cleared here as well as in onFinish, so it is already false when
        // showConnectionError runs.
        this.fragment.showcaseLoading = false;
        this.fragment.showConnectionError();
    }

    @Override
    public final void onFailure(String responseBody, Throwable throwable) {
        super.onFailure(responseBody, throwable);
        try {
            ((Activity)this.fragment.context).setProgressBarIndeterminateVisibility(false);
        }
        catch (Exception exception) {
            // empty catch block
        }
        this.fragment.showcaseLoading = false;
        this.fragment.showConnectionError();
    }

    @Override
    public final void onFailure(Throwable throwable, JSONObject json) {
        super.onFailure(throwable, json);
        try {
            ((Activity)this.fragment.context).setProgressBarIndeterminateVisibility(false);
        }
        catch (Exception exception) {
            // empty catch block
        }
        this.fragment.showcaseLoading = false;
        this.fragment.showConnectionError();
    }

    @Override
    public final void onSuccess(JSONObject json) {
        try {
            if (json.getInt("status") == 1) {
                // cachedResultViewed marks cached content as on screen. All seven adapters are
                // emptied so populate starts from empty lists, and clearing the flag makes this
                // happen once per cached view.
                if (this.fragment.cachedResultViewed) {
                    // Drop the cached content before showing the fresh result
                    this.fragment.subscriptionAdapter.clear();
                    this.fragment.subscriptionAdapter.notifyDataSetChanged();
                    this.fragment.allAdapter.clear();
                    this.fragment.allAdapter.notifyDataSetChanged();
                    this.fragment.popularAdapter.clear();
                    this.fragment.popularAdapter.notifyDataSetChanged();
                    this.fragment.newReleaseAdapter.clear();
                    this.fragment.newReleaseAdapter.notifyDataSetChanged();
                    this.fragment.recommendedAdapter.clear();
                    this.fragment.recommendedAdapter.notifyDataSetChanged();
                    this.fragment.latestReadAdapter.clear();
                    this.fragment.latestReadAdapter.notifyDataSetChanged();
                    // The showcase adapter is cleared through its item list, then notified.
                    this.fragment.showcaseAdapter.items.clear();
                    this.fragment.showcaseAdapter.notifyDataSetChanged();
                    this.fragment.cachedResultViewed = false;
                }
                // resultData keeps the raw text of the latest status-1 reply, and the same text is
                // cached under the showcase URL.
                this.fragment.resultData = json.toString();
                // Caching is skipped while Raltevo.apiCacheDb is null.
                if (Raltevo.apiCacheDb != null) {
                    Raltevo.apiCacheDb.putCachedJson("https://api.comics.example/v1/contents/showcase", this.fragment.resultData);
                }
                this.fragment.populate(json);
                return;
            }
        }
        catch (JSONException jSONException) {
            // A JSON read error shows nothing here. The flag defers showConnectionError to
            // onFinish.
            this.pendingRetry = true;
            return;
        }
    }

    @Override
    public final void onStart() {
        try {
            ((Activity)this.fragment.context).setProgressBarIndeterminateVisibility(true);
        }
        catch (Exception exception) {
            // empty catch block
        }
        this.fragment.showcaseLoading = true;
        this.pendingRetry = false;
        // Each new request starts with the failure panel marked as not shown.
        this.fragment.failurePanelShown = false;
    }

    @Override
    public final void onFinish() {
        try {
            ((Activity)this.fragment.context).setProgressBarIndeterminateVisibility(false);
        }
        catch (Exception exception) {
            // empty catch block
        }
        this.fragment.showcaseLoading = false;
        // Only the JSON error path shows the error here, because the network failure callbacks
        // have already called showConnectionError.
        if (this.pendingRetry) {
            this.fragment.showConnectionError();
        }
    }
}
