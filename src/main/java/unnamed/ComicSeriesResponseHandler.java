/*
 * Handles the response for one page of the series list of a SeriesListFragment, writing results
 * and loading state straight into the fragment's package-visible fields. onStart marks the
 * fragment as loading and slides the loader in. onSuccess appends the returned series to the
 * adapter and to the saved result array, and caches page 1. Each failure callback clears the
 * loading flag and shows the connection-error panel. onFinish slides the loader out and reports
 * any JSON error that onSuccess recorded.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.raltevo.activity.SearchableActivity;
import com.raltevo.app.Raltevo;
import com.raltevo.mnc.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ComicSeriesResponseHandler extends JsonResponseHandler {
    final SeriesListFragment fragment;
    /**
     * Page number this handler's request asked for; it becomes the fragment's currentPage on a
     * non-empty success.
     */
    private int page;
    /**
     * Set when the success body could not be read as expected; onFinish turns it into a connection
     * error.
     */
    private boolean pendingError = false;

    ComicSeriesResponseHandler(SeriesListFragment fragment, int page) {
        super();
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void onFailure(int statusCode, Throwable error, JSONObject response) {
        super.onFailure(statusCode, error, response);
        // Clearing loading lets EndlessScrollListener and the retry button call loadPage again.
        fragment.loading = false;
        fragment.showConnectionError();
    }

    @Override
    public final void onFailure(String responseString, Throwable error) {
        super.onFailure(responseString, error);
        fragment.loading = false;
        fragment.showConnectionError();
    }

    @Override
    public final void onFailure(Throwable ex, JSONObject errorResponse) {
        super.onFailure(ex, errorResponse);
        fragment.loading = false;
        fragment.showConnectionError();
    }

    @Override
    public final void onSuccess(JSONObject jsonObject) {
        JSONArray jcomics = null;
        try {
            // Only a status of 1 yields data; any other status leaves jcomics null, so the
            // empty-list message below is shown.
            if (jsonObject.getInt("status") == 1)
                jcomics = jsonObject.getJSONArray("data");
        } catch (JSONException e)
        {
            pendingError = true;
        }
        if (jcomics != null && jcomics.length() > 0) {
            // Cache the first page so it can be shown before the next request completes
            if (!(fragment.getActivity() instanceof SearchableActivity) && page == 1) {
                if (Raltevo.apiCacheDb != null) {
                    String apiURL = "https://api.comicreader.example/v1/series";
                    if (fragment.mode.equals("subscribed")) {
                        apiURL = "https://api.comicreader.example/v1/users/collections/subscribed";
                    } else
                    if (fragment.mode.equals("purchased")) {
                        apiURL = "https://api.comicreader.example/v1/users/collections/purchased";
                    }
                    // Key example: an empty mode, order "newest" and an empty category give the
                    // series URL followed by /all/newest/, the same key loadSeries reads back.
                    Raltevo.apiCacheDb.putCachedJson(apiURL + "/" + (fragment.mode.trim().isEmpty() ? "all" : fragment.mode) + "/" + fragment.order + "/" + fragment.category, jcomics.toString());
                }
            }
            // When loadSeries showed the cached first page, those items are cleared before the
            // fresh ones are added, so the cache is replaced rather than duplicated.
            if (fragment.cachedViewed) {
                fragment.adapter.clear();
                fragment.adapter.notifyDataSetChanged();
                fragment.cachedViewed = false;
            }
            fragment.currentPage = page;
            if (jcomics != null)
            {
                // resultData keeps every page received so far; onSaveInstanceState stores it, and
                // a recreated view replays it without a request.
                if (fragment.resultData == null)
                {
                    fragment.resultData = jcomics;
                } else {
                    int jlen = jcomics.length();
                    for (int i=0;i<jlen;i++)
                        try {
                            fragment.resultData.put(jcomics.get(i));
                        } catch (Exception e) {}
                }
            }
            fragment.addComics(jcomics);
        } else {
            if (fragment.emptyIcon != null) fragment.emptyIcon.setImageResource(R.drawable.ic_empty);
            if (fragment.emptyText != null) fragment.emptyText.setText("Oops, it's empty here!");
        }
    }

    @Override
    public final void onStart() {
        fragment.loading = true;
        // Resetting networkFailurePanelShown lets a failure of this request show the panel again
        // and turns scroll paging back on.
        pendingError = false;
        fragment.networkFailurePanelShown = false;
        if (fragment.emptyIcon != null) fragment.emptyIcon.setImageResource(R.drawable.ic_kimong_transparent);
        if (fragment.emptyText != null) fragment.emptyText.setText("");
        if (fragment.loaderWrapper != null) try {
            Animation slide_in_top = AnimationUtils.loadAnimation(fragment.context, R.anim.slide_in_top);
            fragment.loaderWrapper.setAnimation(slide_in_top);
            slide_in_top.setAnimationListener(new ShowListAnimationListener2(this));
            fragment.loaderWrapper.startAnimation(slide_in_top);
        } catch (Exception e) {
            fragment.loaderWrapper.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onFinish() {
        fragment.loading = false;
        if (fragment.loaderWrapper != null) try {
            Animation slide_out_bottom = AnimationUtils.loadAnimation(fragment.context, R.anim.slide_out_bottom);
            fragment.loaderWrapper.setAnimation(slide_out_bottom);
            slide_out_bottom.setAnimationListener(new HideListAnimationListener2(this));
            fragment.loaderWrapper.startAnimation(slide_out_bottom);
        } catch (Exception e) {
            fragment.loaderWrapper.setVisibility(View.GONE);
        }
        if (pendingError) fragment.showConnectionError();
    }
}
