/*
 * Response handler for one comments page request of CommentFragment, bound to the series id and
 * page it was created with. From onStart to onFinish it sets the fragment's loadingMore flag and
 * slides the loader wrapper in and out. On success the page's "data" array is appended to the
 * cached commentData, copied to a ComicActivity host and added to the list; on failure or a parse
 * error commentPage is stepped back one.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.raltevo.activity.ComicActivity;
import com.raltevo.mnc.R;

import org.json.JSONArray;
import org.json.JSONObject;

final class CommentRequestCallback extends JsonResponseHandler {
    /**
     * Package-visible so ShowLoaderListener and HideLoaderListener can reach the fragment.
     */
    final CommentFragment owner;
    private String seriesId;
    private int page;

    CommentRequestCallback(CommentFragment commentFragment, String seriesId, int page) {
        this.owner = commentFragment;
        this.seriesId = seriesId;
        this.page = page;
    }

    @Override
    public final void onFailure(int statusCode, Throwable throwable, JSONObject response) {
        super.onFailure(statusCode, throwable, response);
        // Example: loadComments set commentPage to 4; a failure returns it to 3, so a retry asking
        // for commentPage + 1 requests page 4 again. It never goes below 0.
        if (this.owner.commentPage > 0) {
            CommentFragment commentFragment = this.owner;
            commentFragment.commentPage--;
        }
        this.owner.showConnectionError();
    }

    @Override
    public final void onSuccess(JSONObject response) {
        try {
            JSONArray data = response.getJSONArray("data");
            // A blank cache is replaced with empty array text so the JSONArray constructor below
            // can parse it.
            if (this.owner.commentData == null || this.owner.commentData.trim().equals("")) {
                this.owner.commentData = new JSONArray().toString();
            }
            // Cached items come first and this page follows, matching the order appendComments
            // adds them to the adapter.
            JSONArray merged = CommonUtils.concatJsonArrays(new JSONArray(this.owner.commentData), data);
            this.owner.commentData = merged.toString();
            // Only a ComicActivity host receives the merged data, series id and page; any other
            // host gets nothing.
            if ((this.owner.getActivity() instanceof ComicActivity)) {
                ((ComicActivity) this.owner.getActivity()).commentData = this.owner.commentData;
                ((ComicActivity) this.owner.getActivity()).commentComicId = seriesId;
                ((ComicActivity) this.owner.getActivity()).commentPage = page;
            }
            this.owner.appendComments(data);
        } catch (Exception e) {
            // A missing "data" key or an unparsable cache ends here and is handled like a network
            // failure.
            if (this.owner.commentPage > 0) {
                CommentFragment commentFragment = this.owner;
                commentFragment.commentPage--;
            }
            this.owner.showConnectionError();
        }
    }

    @Override
    public final void onStart() {
        // Set before the animation starts, so scroll checks during it already see a load in
        // progress.
        this.owner.loadingMore = true;
        try {
            Animation animation = AnimationUtils.loadAnimation(this.owner.getActivity(), R.anim.slide_in_top);
            this.owner.loaderWrapper.setAnimation(animation);
            animation.setAnimationListener(new ShowLoaderListener(this));
            this.owner.loaderWrapper.startAnimation(animation);
        } catch (Exception e) {
            this.owner.loaderWrapper.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onFinish() {
        this.owner.loadingMore = false;
        try {
            // HideLoaderListener hides the wrapper when the slide-out ends; if animation setup
            // fails it is hidden at once.
            Animation animation = AnimationUtils.loadAnimation(this.owner.getActivity(), R.anim.slide_out_bottom);
            this.owner.loaderWrapper.setAnimation(animation);
            animation.setAnimationListener(new HideLoaderListener(this));
            this.owner.loaderWrapper.startAnimation(animation);
        } catch (Exception e) {
            this.owner.loaderWrapper.setVisibility(View.GONE);
        }
    }
}
