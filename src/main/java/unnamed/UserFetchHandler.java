/*
 * Response handler for a user fetch: on success it builds a User from the reply's "user" object
 * and saves it in the user store, if one exists. The failure callbacks only defer to
 * JsonResponseHandler, onStart and onFinish do nothing, and the activity argument is not kept, so
 * no screen hears of either outcome.
 */
package unnamed;

import com.raltevo.activity.HomeActivity;
import com.raltevo.app.Raltevo;
import com.raltevo.model.User;

import org.json.JSONObject;

public final class UserFetchHandler extends JsonResponseHandler {

    public UserFetchHandler(HomeActivity activity) {
    }

    @Override
    public final void onFailure(int statusCode, Throwable error, JSONObject errorResponse) {
        super.onFailure(statusCode, error, errorResponse);
    }

    @Override
    public final void onFailure(String responseMessage, Throwable error) {
        super.onFailure(responseMessage, error);
    }

    @Override
    public final void onFailure(Throwable error, JSONObject errorResponse) {
        super.onFailure(error, errorResponse);
    }

    @Override
    public final void onSuccess(JSONObject jsonObject) {
        try {
            JSONObject userObject = jsonObject.getJSONObject("user");
            // A missing or non-object "user" entry throws JSONException, which the empty catch
            // swallows; unlike the refresh handler, only the store is written and the shared
            // current user is left as it is.
            if (Raltevo.userStore != null)
                Raltevo.userStore.saveUser(new User(userObject));
        } catch (Exception e) {	}
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onFinish() {
    }
}
