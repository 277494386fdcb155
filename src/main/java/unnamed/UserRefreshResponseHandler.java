/*
 * Merges a refreshed user record into the shared current user and saves it in the user store, when
 * the reply has status 1 and a "user" object. Failures only defer to JsonResponseHandler, onStart
 * and onFinish are empty, and the activity argument is not kept.
 */
package unnamed;

import com.raltevo.activity.HomeActivity;
import com.raltevo.app.Raltevo;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserRefreshResponseHandler extends JsonResponseHandler {

    public UserRefreshResponseHandler(HomeActivity activity) {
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
    public final void onSuccess(JSONObject response) {
        try {
            // A missing or non-integer "status" throws JSONException and the update is skipped;
            // any status other than 1, such as 0, also changes nothing.
            int status = response.getInt("status");
            if (status == 1) {
                JSONObject dataObject = response.getJSONObject("user");
                if (dataObject != null) {
                    // fromJson is called on the existing shared user object rather than replacing
                    // it, so anything holding that object sees whatever it updates.
                    Raltevo.currentUser.fromJson(dataObject);
                    if (Raltevo.userStore != null) Raltevo.userStore.saveUser(Raltevo.currentUser);
                }
            }
        } catch (JSONException ignored) {
        }
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onFinish() {
    }

}
