/*
 * Handles the server reply for one page of the chapter grid and keeps the owning fragment's shared
 * fields in step. onStart marks the fragment as loading and slides the loader in. onSuccess merges
 * the page into the saved results and the adapter. onFinish clears the loading flag, slides the
 * loader out and raises the connection error when the reply could not be parsed. The failure
 * callbacks raise the same error banner.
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

/*package*/ final class ChapterResponseHandler extends JsonResponseHandler {
    final ComicListFragment fragment;

    /**
     * Page this reply answers; it becomes fragment.currentPage only when the page holds data.
     */
    private int page;
    /**
     * Reset in onStart and checked in onFinish, so a reply without a readable status or data array
     * ends with the error banner.
     */
    private boolean parseFailed = false;

    /*package*/ ChapterResponseHandler(ComicListFragment fragment, int page) {
        super();

        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void onFailure(int statusCode, Throwable e, JSONObject jsonObject) {
        super.onFailure(statusCode, e, jsonObject);

        fragment.showConnectionError();
    }

    @Override
    public final void onFailure(String data, Throwable e) {
        super.onFailure(data, e);

        fragment.isLoading = false;
        fragment.showConnectionError();
    }

    @Override
    public final void onFailure(Throwable e, JSONObject jsonObject) {
        super.onFailure(e, jsonObject);

        fragment.isLoading = false;
        fragment.showConnectionError();
    }

    @Override
    public final void onSuccess(JSONObject json) {
        JSONArray chapterData = null;

        // Only status 1 yields rows; any other status leaves chapterData null and falls to the
        // empty-state branch without marking a parse failure.
        try {
            if (json.getInt("status") == 1) {
                chapterData = json.getJSONArray("data");
            }
        } catch (JSONException e) {
            parseFailed = true;
        }

        if (chapterData != null && chapterData.length() > 0) {
            // Only page 1 outside the search screen is cached, keyed by the chapters endpoint plus
            // the section number, which is the key loadChapters reads back.
            if (!(fragment.getActivity() instanceof SearchableActivity)
                    && page == 1 && Raltevo.apiCacheDb != null) {
                Raltevo.apiCacheDb.putCachedJson("https://api.comicapp.example/v1/chapters/" + fragment.sectionNumber
                        , chapterData.toString());
            }

            // The first live page replaces rows that loadChapters showed from the cache, so the
            // same chapters are not listed twice.
            if (fragment.isCachedViewed) {
                fragment.adapter.clear();
                fragment.adapter.notifyDataSetChanged();
                fragment.isCachedViewed = false;
            }

            fragment.currentPage = page;

            // resultData keeps every page so far for onSaveInstanceState; with 20 rows held and 20
            // new, it ends at 40. An element that fails to copy is skipped.
            if (fragment.resultData == null) {
                fragment.resultData = chapterData;
            } else {
                int max = chapterData.length();

                for (int i = 0; i < max; i++) {
                    try {
                        fragment.resultData.put(chapterData.get(i));
                    } catch (Exception e) {
                    }
                }
            }

            // Only the new page goes to the adapter, since earlier pages are already in it.
            fragment.addChapters(chapterData);
        } else {
            // A status other than 1, an empty array or a parse error all end here with the
            // empty-state icon and text.
            if (fragment.emptyIcon != null) {
                fragment.emptyIcon.setImageResource(R.drawable.ic_empty);
            }

            if (fragment.emptyText != null) {
                fragment.emptyText.setText("Oops, it's empty here!");
            }
        }
    }

    @Override
    public final void onStart() {
        fragment.isLoading = true;
        parseFailed = false;
        fragment.isNetworkFailureShown = false;

        if (fragment.emptyIcon != null) {
            fragment.emptyIcon.setImageResource(R.drawable.ic_kimong_transparent);
        }

        if (fragment.emptyText != null) {
            fragment.emptyText.setText("");
        }

        // If the animation can't be loaded or loaderWrapper is missing, the loader is simply made
        // visible when it exists.
        try {
            Animation animation = AnimationUtils.loadAnimation(fragment.context, R.anim.slide_in_top);
            fragment.loaderWrapper.setAnimation(animation);
            animation.setAnimationListener(new ShowAnimationListener2(this));

            fragment.loaderWrapper.startAnimation(animation);
        } catch (Exception e) {
            if (fragment.loaderWrapper != null) {
                fragment.loaderWrapper.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onFinish() {
        fragment.isLoading = false;

        try {
            Animation animation = AnimationUtils.loadAnimation(fragment.context, R.anim.slide_out_bottom);
            fragment.loaderWrapper.setAnimation(animation);
            animation.setAnimationListener(new HideAnimationListener2(this));

            fragment.loaderWrapper.startAnimation(animation);
        } catch (Exception e) {
            if (fragment.loaderWrapper != null) {
                fragment.loaderWrapper.setVisibility(View.GONE);
            }
        }

        if (parseFailed) {
            fragment.showConnectionError();
        }
    }
}
