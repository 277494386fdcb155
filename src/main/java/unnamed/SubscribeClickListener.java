package unnamed;

import android.view.View;
import android.widget.Button;

import com.loopj.android.http.RequestParams;
import com.raltevo.activity.ComicActivity;
import com.raltevo.app.Raltevo;

/**
 * Subscribes or unsubscribes the current user to the shown comic.
 */
public final class SubscribeClickListener implements View.OnClickListener {

    final ComicActivity activity;
    final Button button;

    public SubscribeClickListener(ComicActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final void onClick(View v) {
        RequestParams params = new RequestParams();
        params.put("item_id", ComicActivity.getComic(activity).id);
        // The bookmarked flag picks the endpoint. It is not changed here; the response handler
        // sets it to the other value only on success.
        String apiUrl = (ComicActivity.getComic(activity).bookmarked ? "https://api.comics.example/v1/users/{id}/unsubscribe"
                : "https://api.comics.example/v1/users/{id}/subscribe").replace("{id}", "" + Raltevo.currentUser.id);
        RequestFactory.createAltRequest(apiUrl, params, new SubscribeResponseHandler(this));
    }
}
