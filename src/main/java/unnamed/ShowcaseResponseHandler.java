package unnamed;

import android.app.Activity;

import com.raltevo.app.Raltevo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the home showcase; success refreshes the sections and caches the raw JSON, and failure
 * shows the connection error.
 */
final class ShowcaseResponseHandler
extends JsonResponseHandler {
    private HomeFragment fragment;
    /**
     * Set when a success body fails to parse, so onFinish shows the connection error.
     */
    private boolean pendingRetry = false;

    ShowcaseResponseHandler(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onFailure(int statusCode, Throwable throwable, JSONObject json) {
        super.onFailure(statusCode, throwable, json);
        try {
            json.getString("error");
        }
        catch (Exception exception) {
            // empty catch block
        }
        // The cast or the call may throw; any error is ignored and the failure path goes on.
        try {
            ((Activity)this.fragment.context).setProgressBarIndeterminateVisibility(false);
        }
        catch (Exception exception) {
            // empty catch block
        }
        // Cleared on every failure path before the error panel is shown.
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
            // A status other than 1 leaves the sections and cache untouched and shows no error.
            if (json.getInt("status") == 1) {
                // Only after cached content was shown: every section and the pager are emptied so
                // fresh data replaces it instead of adding to it.
                if (this.fragment.cachedResultViewed) {
                    // Drop the cached content before showing the fresh result
                    this.fragment.section0Adapter.clear();
                    this.fragment.section0Adapter.notifyDataSetChanged();
                    this.fragment.section1Adapter.clear();
                    this.fragment.section1Adapter.notifyDataSetChanged();
                    this.fragment.section2Adapter.clear();
                    this.fragment.section2Adapter.notifyDataSetChanged();
                    this.fragment.section3Adapter.clear();
                    this.fragment.section3Adapter.notifyDataSetChanged();
                    this.fragment.section4Adapter.clear();
                    this.fragment.section4Adapter.notifyDataSetChanged();
                    this.fragment.section5Adapter.clear();
                    this.fragment.section5Adapter.notifyDataSetChanged();
                    // The showcase adapter is cleared through its fields, and dataSetObservable is
                    // notified directly.
                    this.fragment.showcaseAdapter.items.clear();
                    this.fragment.showcaseAdapter.dataSetObservable.notifyChanged();
                    HomeFragment.setContentVisible(this.fragment, false);
                }
                // Stored before display, so the cached string matches what the fragment holds.
                this.fragment.showcaseJson = json.toString();
                // Caching is skipped when the cache database is absent; display still goes ahead.
                if (Raltevo.apiCacheDb != null) {
                    Raltevo.apiCacheDb.save("https://api.comics.example/v1/contents/showcase", this.fragment.showcaseJson);
                }
                HomeFragment.displayShowcase(this.fragment, json);
                return;
            }
        }
        catch (JSONException jSONException) {
            // Parse errors here never reach onFailure; the flag hands them to onFinish.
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
        // Reset on each start so an earlier parse error can't raise an error on this run.
        this.pendingRetry = false;
        // Any failure panel left from a previous attempt is hidden while the new one runs.
        HomeFragment.setFailurePanelVisible(this.fragment, false);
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
        if (this.pendingRetry) {
            this.fragment.showConnectionError();
        }
    }
}
