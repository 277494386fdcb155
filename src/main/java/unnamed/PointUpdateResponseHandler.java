/*
 * Handles the response to a point update request in one of two display modes, chosen by
 * showProgress: true tracks the request with the activity's progress dialog, false with its
 * loader. On success the returned user is saved and reloaded into Raltevo.currentUser, the
 * matching indicator is cleared, an alert is shown and the point display is refreshed. On any
 * failure the indicator is cleared and showUpdatePointFailure is told which mode was used.
 * onFinish does nothing, so every callback path must clear its own indicator.
 */
package unnamed;

import com.raltevo.activity.PaymentActivity;
import com.raltevo.app.Raltevo;
import com.raltevo.model.User;

import org.json.JSONObject;

public final class PointUpdateResponseHandler extends JsonResponseHandler {
    private PaymentActivity activity;
    /**
     * Decides which indicator every callback shows or hides: the progress dialog when true, the
     * loader when false.
     */
    private boolean showProgress;

    public PointUpdateResponseHandler(PaymentActivity paymentActivity, boolean z) {
        this.activity = paymentActivity;
        this.showProgress = z;
    }

    @Override
    public final void onFailure(int statusCode, Throwable error, JSONObject errorResponse) {
        super.onFailure(statusCode, error, errorResponse);
        if (this.showProgress) {
            // getProgressDialog may return null, so it is checked before dismissing.
            if (PaymentActivity.getProgressDialog(this.activity) != null) {
                PaymentActivity.getProgressDialog(this.activity).dismiss();
            }
        } else {
            try {
                // Exceptions from hideLoader are ignored so the failure message below still
                // appears.
                this.activity.hideLoader();
            } catch (Exception e) {}
        }
        this.activity.showUpdatePointFailure(this.showProgress);
    }

    @Override
    public final void onFailure(String responseBody, Throwable error) {
        super.onFailure(responseBody, error);
        if (this.showProgress) {
            if (PaymentActivity.getProgressDialog(this.activity) != null) {
                PaymentActivity.getProgressDialog(this.activity).dismiss();
            }
        } else {
            try {
                this.activity.hideLoader();
            } catch (Exception e) {}
        }
        this.activity.showUpdatePointFailure(this.showProgress);
    }

    @Override
    public final void onFailure(Throwable error, JSONObject errorResponse) {
        super.onFailure(error, errorResponse);
        if (this.showProgress) {
            if (PaymentActivity.getProgressDialog(this.activity) != null) {
                PaymentActivity.getProgressDialog(this.activity).dismiss();
            }
        } else {
            try {
                this.activity.hideLoader();
            } catch (Exception e) {}
        }
        this.activity.showUpdatePointFailure(this.showProgress);
    }

    @Override
    public final void onStart() {
        // In progress-dialog mode nothing is shown here; the dialog is only read and dismissed
        // later through getProgressDialog.
        if (!this.showProgress) {
            try {
                this.activity.showLoader();
            } catch (Exception e) {}
        }
    }

    @Override
    public final void onSuccess(JSONObject response) {
        try {
            // A missing "user" object throws here and drops into the catch, which reports an error
            // instead of updating points.
            JSONObject userJson = response.getJSONObject("user");
            // Without a userStore the user is neither saved nor reloaded, and currentUser keeps
            // its old value. The success alert still shows.
            if (Raltevo.userStore != null) {
                Raltevo.userStore.saveUser(new User(userJson));
                Raltevo.currentUser = Raltevo.userStore.loadUser();
            }
            if (this.showProgress) {
                if (PaymentActivity.getProgressDialog(this.activity) != null) {
                    PaymentActivity.getProgressDialog(this.activity).dismiss();
                }
                this.activity.showAlert("Raltevo Point", "Your point information had updated!");
            } else {
                this.activity.showAlert("Raltevo Point", "Your point had filled up. Thank you for your transaction.");
                // Loader mode returns from here, so the refresh after the catch runs only in
                // progress-dialog mode. If hideLoader throws, refreshPointDisplay is skipped.
                try {
                    this.activity.hideLoader();
                    this.activity.refreshPointDisplay();
                    return;
                } catch (Exception e) {
                    return;
                }
            }
        } catch (Exception e2) {
            // Any exception from the block above, including one from User or saveUser, lands here.
            // The indicator for the current mode is cleared and a generic error alert is shown.
            if (this.showProgress) {
                if (PaymentActivity.getProgressDialog(this.activity) != null) {
                    PaymentActivity.getProgressDialog(this.activity).dismiss();
                }
            } else {
                try {
                    this.activity.hideLoader();
                } catch (Exception e) {}
            }
            this.activity.showAlert("Raltevo Point", "Error in processing your request ! Try again later.");
            return;
        }
        try {
            // Reached only in progress-dialog mode, after the success alert. Exceptions from the
            // refresh are ignored.
            this.activity.refreshPointDisplay();
        } catch (Exception e) {}
    }

    @Override
    public final void onFinish() {
        return;
    }
}
