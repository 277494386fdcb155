/*
 * Handles the chapter list HTTP request for ChapterListFragment. It keeps the fragment's
 * requesting flag true from onStart until onFinish or any failure, stores the raw JSON response in
 * chapterListData, and renders it with the fragment's current reverseSort order. All three failure
 * variants clear the flag and show the connection error.
 */
package unnamed;

import org.json.JSONObject;

final class ChapterRequestCallback extends JsonResponseHandler {
    private ChapterListFragment owner;

    ChapterRequestCallback(ChapterListFragment chapterFragment) {
        this.owner = chapterFragment;
    }

    @Override
    public final void onFailure(int statusCode, Throwable throwable, JSONObject response) {
        super.onFailure(statusCode, throwable, response);
        this.owner.requesting = false;
        this.owner.showConnectionError();
    }

    @Override
    public final void onFailure(String response, Throwable throwable) {
        super.onFailure(response, throwable);
        this.owner.requesting = false;
        this.owner.showConnectionError();
    }

    @Override
    public final void onFailure(Throwable throwable, JSONObject response) {
        super.onFailure(throwable, response);
        this.owner.requesting = false;
        this.owner.showConnectionError();
    }

    @Override
    public final void onSuccess(JSONObject response) {
        // A null response is ignored: nothing is rendered and no error is shown.
        if (response != null) {
            try {
                ChapterListFragment fragment = this.owner;
                // The text is stored before rendering, so it stays available for
                // JsonParseClickListener even when rendering throws.
                fragment.chapterListData = response.toString();
                this.owner.renderChapters(response, this.owner.reverseSort);
            } catch (Exception e) {
                this.owner.showConnectionError();
            }
        }
    }

    @Override
    public final void onStart() {
        this.owner.requesting = true;
    }

    @Override
    public final void onFinish() {
        this.owner.requesting = false;
    }
}
