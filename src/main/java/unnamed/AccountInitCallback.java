/*
 * Handles the server's reply to an account-initialization request for one email address. onStart
 * marks the activity as initializing and shows progress, and onFinish and every failure overload
 * undo both. A success with status 1 loads the returned user into the shared current user, saves
 * it and tells the activity the account is ready; any other reply shows a two-button dialog. The
 * Retry listeners read the activity and email fields back from this object to call
 * initializeAccount again, while the Dismiss listeners do nothing.
 */
package unnamed;

import com.raltevo.activity.AccountHelperActivity;
import com.raltevo.app.Raltevo;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccountInitCallback extends JsonResponseHandler {
    /**
     * Package-private so the Retry listeners can reach the activity and the email.
     */
    final AccountHelperActivity activity;
    final String email;

    public AccountInitCallback(AccountHelperActivity activity, String email) {
        super();

        this.activity = activity;
        this.email    = email;
    }

    @Override
    public final void onFailure(int statusCode, Throwable error, JSONObject json) {
        super.onFailure(statusCode, error, json);

        // Starts empty so the message still builds when no detail is available.
        String err = "";
        try {
            // A null json throws here and a missing "error" key throws JSONException; both are
            // swallowed and leave err empty.
            err = json.getString("error");
        } catch (Exception e) { }

        AccountHelperActivity.setInitializing(activity, false);
        activity.hideProgress();
        activity.showChoiceDialog("Inkleaf Account",
                   "Account initialization failed ! " + err,
                   "Try Again", "Cancel", new RetryOnServerError(this), new DismissOnServerError(this));
    }

    @Override
    public final void onFailure(String error, Throwable throwable) {
        super.onFailure(error, throwable);

        AccountHelperActivity.setInitializing(activity, false);
        activity.hideProgress();
        activity.showChoiceDialog("Inkleaf Account",
                   "Account initialization failed ! " + "Failure occured when connecting to server !",
                   "Try Again", "Cancel", new RetryOnConnectionError(this), new DismissOnConnectionError(this));
    }

    @Override
    public final void onFailure(Throwable error, JSONObject json) {
        super.onFailure(error, json);

        AccountHelperActivity.setInitializing(activity, false);
        activity.hideProgress();
        activity.showChoiceDialog("Inkleaf Account",
                   "Account initialization failed ! " + "Failure occured when connecting to server !",
                   "Try Again", "Cancel", new RetryOnFailure(this), new DismissOnFailure(this));
    }

    @Override
    public final void onSuccess(JSONObject response) {
        try {
            // A missing "status" or "user" key throws JSONException and ends in the parse-error
            // dialog below.
            int status = response.getInt("status");
            if(status == 1) {
                JSONObject user = response.getJSONObject("user");
                Raltevo.currentUser.fromJson(user);
                // Saved only after fromJson has filled the shared user, so the stored copy holds
                // the server's data.
                Raltevo.userStore.saveUser(Raltevo.currentUser);

                activity.onAccountReady();
            } else {
                activity.showChoiceDialog("Inkleaf Account",
                           "Account initialization failed !",
                           "Try Again", "Cancel", new RetryOnBadStatus(this), new DismissOnBadStatus(this));
            }
        } catch(JSONException e) {
            activity.showChoiceDialog("Inkleaf Account",
                       "Account initialization failed ! Error response from server.",
                       "Try Again", "Cancel", new RetryOnParseError(this), new DismissOnParseError(this));
        }
    }

    @Override
    public final void onStart() {
        AccountHelperActivity.setInitializing(activity, true);
        activity.showProgress();
    }

    @Override
    public final void onFinish() {
        AccountHelperActivity.setInitializing(activity, false);
        activity.hideProgress();
    }
}
