/*
 * Drives the payment activity's loader and alerts through the life of a voucher topup request.
 * onStart shows the loader, and every failure path hides it; the status-code failure also shows an
 * error dialog. onSuccess reads the status flag. On status 1 it stores the returned user and
 * refreshes the points; otherwise it reports an error.
 */
package unnamed;

import com.raltevo.activity.PaymentActivity;
import com.raltevo.app.Raltevo;
import com.raltevo.model.User;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to handle topup response
 * which is performed by input voucher code
 *
 */

public final class TopupResponseHandler extends JsonResponseHandler {
    
    private PaymentActivity activity;
    
    public TopupResponseHandler(final PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(int statusCode, Throwable error, JSONObject response) {
        super.onFailure(statusCode, error, response);
        try {
            // Errors from the dialog are ignored so the loader below is still hidden.
            Raltevo.showErrorDialog(activity, "Topup Point", response);
        } catch (Exception ex) {}
        try {
            activity.hideLoader();
        } catch (Exception e) {}
    }

    @Override
    public final void onFailure(String content, Throwable error) {
        super.onFailure(content, error);
        try {
            activity.hideLoader();
        } catch (Exception e) {}
    }

    @Override
    public final void onFailure(Throwable error, JSONObject response) {
        super.onFailure(error, response);
        try {
            activity.hideLoader();
        } catch (Exception e) {}
    }

    @Override
    public final void onStart() {
        try {
            activity.showLoader();
        } catch (Exception e) {}
    }

    @Override
    public final void onSuccess(JSONObject response) {
        try {
            // A missing status or user key throws JSONException and lands in the catch below.
            if (response.getInt("status") == 1) {
                JSONObject userData = response.getJSONObject("user");
                User mUser = new User(userData);

                if (Raltevo.userStore != null) {
                    Raltevo.userStore.saveUser(mUser);
                    // currentUser is set from the store's loadUser after saving, rather than from
                    // mUser.
                    Raltevo.currentUser = Raltevo.userStore.loadUser();
                }
                try {
                    activity.hideLoader();
                    activity.refreshPointDisplay();
                } catch (Exception e) {}

                activity.showAlert("Topup Point", "Your point had filled up. Thank you for your transaction.");
            } else {
                activity.showAlert("Topup Point", "Error in processing your request ! Your voucher code not found or already used.");
            }
        } catch (JSONException ex) {
            activity.showAlert("Topup Point", "Error in processing your request ! Check your voucher code and try again later.");
        }

        // Runs after every outcome, including the JSON error path; on status 1 the loader was
        // already hidden above.
        try {
            activity.hideLoader();
        } catch (Exception e) {}
    }


    /**
     * The body has no super call, so nothing runs here when the request finishes.
     */
    @Override
    public final void onFinish()
    {
    }
}
