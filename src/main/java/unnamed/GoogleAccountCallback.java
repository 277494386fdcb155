/*
 * Handles the reply to an account profile request and copies its fields into secure preferences.
 * onStart marks the activity as fetching the profile and onFinish clears that flag; each failure
 * overload, and any failure to read the required fields, also clears the pending profile request
 * and shows the profile-failure message. On success the id and name are required, the other six
 * fields are optional, and the activity is then told the account is ready.
 */
package unnamed;

import android.content.SharedPreferences;

import com.raltevo.activity.AccountHelperActivity;
import com.raltevo.app.Raltevo;

import org.json.JSONObject;

public final class GoogleAccountCallback extends JsonResponseHandler {

    private AccountHelperActivity activity;

    /**
     * Package-private, so only code in this package can create it.
     */
    GoogleAccountCallback(AccountHelperActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onFailure(int statusCode, Throwable error, JSONObject json) {
        super.onFailure(statusCode, error, json);

        AccountHelperActivity.setFetchingProfile(activity, false);
        AccountHelperActivity.clearProfileRequest(activity);
        AccountHelperActivity.showProfileFailure(activity);
    }

    @Override
    public final void onFailure(String statusCode, Throwable error) {
        super.onFailure(statusCode, error);

        AccountHelperActivity.setFetchingProfile(activity, false);
        AccountHelperActivity.clearProfileRequest(activity);
        AccountHelperActivity.showProfileFailure(activity);
    }

    @Override
    public final void onFailure(Throwable error, JSONObject json) {
        super.onFailure(error, json);

        AccountHelperActivity.setFetchingProfile(activity, false);
        AccountHelperActivity.clearProfileRequest(activity);
        AccountHelperActivity.showProfileFailure(activity);
    }

    @Override
    public final void onSuccess(JSONObject response) {
        try {

            // get id
            SecurePreferences userStore = Raltevo.userStore;
            // "id" and "name" sit outside the inner try blocks, so a missing one jumps to the
            // outer catch and reports failure.
            String json = response.getString("id");

            // Each field gets its own editor and commit, so keys written before a later failure
            // stay saved; a reply with "id" but no "name" leaves the id stored and still reports
            // failure.
            SharedPreferences.Editor secureEditor = SecurePreferences.newEditor();
            secureEditor.putString("google_acquired_account_id", json);
            secureEditor.commit();

            // get name
            userStore = Raltevo.userStore;
            json = response.getString("name");

            secureEditor = SecurePreferences.newEditor();
            secureEditor.putString("google_acquired_account_name", json);
            secureEditor.commit();

            // get given name
            try {
                userStore = Raltevo.userStore;
                json = response.getString("given_name");

                secureEditor = SecurePreferences.newEditor();
                secureEditor.putString("google_acquired_account_given_name", json);
                secureEditor.commit();
            } catch(Exception e) { }

            // get family name
            try {
                userStore = Raltevo.userStore;
                json = response.getString("family_name");

                secureEditor = SecurePreferences.newEditor();
                secureEditor.putString("google_acquired_account_family_name", json);
                secureEditor.commit();
            } catch(Exception e) { }

            // get link
            try {
                userStore = Raltevo.userStore;
                json = response.getString("link");

                secureEditor = SecurePreferences.newEditor();
                secureEditor.putString("google_acquired_account_link", json);
                secureEditor.commit();
            } catch(Exception e) { }

            // get picture
            try {
                userStore = Raltevo.userStore;
                json = response.getString("picture");

                secureEditor = SecurePreferences.newEditor();
                secureEditor.putString("google_acquired_account_picture", json);
                secureEditor.commit();
            } catch(Exception e) { }

            // get gender
            try {
                userStore = Raltevo.userStore;
                json = response.getString("gender");

                secureEditor = SecurePreferences.newEditor();
                secureEditor.putString("google_acquired_account_gender", json);
                secureEditor.commit();
            } catch(Exception e) { }

            // get locale
            try {
                userStore = Raltevo.userStore;
                json = response.getString("locale");

                secureEditor = SecurePreferences.newEditor();
                secureEditor.putString("google_acquired_account_locale", json);
                secureEditor.commit();
            } catch(Exception e) { }

            // Reached only after both required fields were saved; this path does not clear the
            // fetching flag itself, onFinish does that.
            activity.hideProgress();
            activity.onAccountReady();

        } catch(Exception e) {
            AccountHelperActivity.setFetchingProfile(activity, false);
            AccountHelperActivity.clearProfileRequest(activity);
            AccountHelperActivity.showProfileFailure(activity);
        }
    }

    @Override
    public final void onStart() {
        AccountHelperActivity.setFetchingProfile(activity, true);
    }

    @Override
    public final void onFinish() {
        AccountHelperActivity.setFetchingProfile(activity, false);
    }
}
