/*
 * Handles the response to a point top-up request using the activity's loader: onStart shows it,
 * each callback hides it again, and exceptions from either are ignored. A response with status 1
 * saves the returned user, reloads Raltevo.currentUser, refreshes the point display and confirms
 * the top-up. Any other status, a JSON error or a network failure shows one shared error alert,
 * and onFinish does nothing.
 */
package unnamed;

import com.raltevo.activity.PaymentActivity;
import com.raltevo.app.Raltevo;
import com.raltevo.model.User;

import org.json.JSONException;
import org.json.JSONObject;

public final class TopupPointResponseHandler extends JsonResponseHandler {
    private PaymentActivity activity;

    public TopupPointResponseHandler(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(int statusCode, Throwable error, JSONObject errorResponse) {
        super.onFailure(statusCode, error, errorResponse);
        // The alert is shown before the loader is hidden, so a failure in hideLoader cannot
        // suppress the message.
        this.activity.showAlert("Topup Point", "Error in processing your request ! Be sure to reply confirmation SMS on your inbox.");
        try {
            activity.hideLoader();
        } catch (Exception e) {
            return;
        }
    }

    @Override
    public final void onFailure(String responseBody, Throwable error) {
        super.onFailure(responseBody, error);
        this.activity.showAlert("Topup Point", "Error in processing your request ! Be sure to reply confirmation SMS on your inbox.");
        try {
            activity.hideLoader();
        } catch (Exception e) {
            return;
        }
    }

    @Override
    public final void onFailure(Throwable error, JSONObject errorResponse) {
        super.onFailure(error, errorResponse);
        this.activity.showAlert("Topup Point", "Error in processing your request ! Be sure to reply confirmation SMS on your inbox.");
        try {
            activity.hideLoader();
        } catch (Exception e) {
            return;
        }
    }

    @Override
    public final void onStart() {
        try {
            this.activity.showLoader();
        } catch (Exception e) {}
    }

    @Override
    public final void onSuccess(JSONObject response) {
        try {
            // A missing or non-numeric "status" throws JSONException and takes the error path.
            // Only the value 1 counts as success; for example, 0 or 2 shows the error alert.
            if (response.getInt("status") == 1) {
                User user = new User(response.getJSONObject("user"));
                // Without a userStore the user is parsed but not saved, and the success alert
                // still shows.
                if (Raltevo.userStore != null) {
                    Raltevo.userStore.saveUser(user);
                    Raltevo.currentUser = Raltevo.userStore.loadUser();
                }
                try {
                    this.activity.hideLoader();
                    this.activity.refreshPointDisplay();
                } catch (Exception e) {}
                // Shown after the loader is hidden and the points refreshed, even if either of
                // those threw.
                this.activity.showAlert("Topup Point", "Your point had filled up. Thank you for your transaction.");
            } else {
                this.activity.showAlert("Topup Point", "Error in processing your request ! Be sure to reply confirmation SMS on your inbox.");
            }
        } catch (JSONException e) {
            this.activity.showAlert("Topup Point", "Error in processing your request ! Be sure to reply confirmation SMS on your inbox.");
        }
        // Runs on every normal exit from the block above. This also hides the loader after an
        // error status or a JSON error.
        try {
            this.activity.hideLoader();
        } catch (Exception e) {
            return;
        }
    }

    @Override
    public final void onFinish() {
        return;
    }
}
