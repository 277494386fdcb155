/*
 * Handles the asynchronous reply to an email and password account initialization request from
 * AccountHelperActivity. onStart sets the activity's initializing flag and shows progress, while
 * onFinish and all three onFailure overloads clear the flag and hide progress. A reply with status
 * 1 loads its user object into the shared current user, saves that user through userStore and
 * calls onAccountReady. Connection failures and unparseable replies show a Try Again/Cancel
 * dialog, and Try Again logs in again with the stored credentials.
 */
package unnamed;

import com.raltevo.activity.AccountHelperActivity;
import com.raltevo.app.Raltevo;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccountInitHandler extends JsonResponseHandler {
	final AccountHelperActivity activity;
	final String email;
	/**
	 * Package-private so that the retry listeners can read these fields and send the same login
	 * again.
	 */
	final String password;

	public AccountInitHandler(AccountHelperActivity activity, String email, String password) {
		this.activity = activity;
		this.email = email;
		this.password = password;
	}
	
    @Override
    public final void onFailure(int statusCode, Throwable error, JSONObject response) {
    	super.onFailure(statusCode, error, response);
    	// Stays empty when the response is null or has no "error" string, because the exception
    	// from the lookup is swallowed.
    	String errorText = "";
    	try {
        	errorText = response.getString("error");
    	} catch (Exception e) { }
    	
    	AccountHelperActivity.setInitializing(activity, false);
    	activity.hideProgress();
    	activity.showChoiceDialog("Raltevo Account", "Account initialization failed ! " + errorText, "Try Again", "Cancel", new AccountRetryClickTwo(this), new AccountCancelClickTwo(this));
	}
    
    @Override
    public final void onFailure(String content, Throwable error) {
    	super.onFailure(content, error);
		AccountHelperActivity.setInitializing(activity, false);
		activity.hideProgress();
		activity.showChoiceDialog("Raltevo Account", "Account initialization failed ! " + "Failure occured when connecting to server !", "Try Again", "Cancel", new AccountRetryClickThree(this), new AccountCancelClickThree(this));
	}
    
    @Override
    public final void onFailure(Throwable error, JSONObject response) {
    	super.onFailure(error, response);
    	AccountHelperActivity.setInitializing(activity, false);
    	activity.hideProgress();
    	activity.showChoiceDialog("Raltevo Account", "Account initialization failed ! " + "Failure occured when connecting to server !", "Try Again", "Cancel", new AccountRetryClickFour(this), new AccountCancelClickFour(this));
	}
    
    @Override
    public final void onSuccess(JSONObject response) {
        try {
            int status = response.getInt("status");
            if (status == 1) {
            	JSONObject jsonUser = response.getJSONObject("user");
                // The user is filled and saved before onAccountReady runs, so the activity already
                // sees the new data.
                Raltevo.currentUser.fromJson(jsonUser);
                Raltevo.userStore.saveUser(Raltevo.currentUser);
            	activity.onAccountReady();
            } else {
            	// Any status other than 1, for example 0, is reported as rejected credentials and
            	// offers no retry.
            	activity.showMessage("Raltevo Account", "Account initialization failed ! Wrong username and password");
            }
        } catch (JSONException e) {
        	// Reached when "status" is missing or not an int, or when status is 1 and "user" is
        	// missing; unlike the failure overloads, this path does not reset the flag or the
        	// progress indicator.
        	activity.showChoiceDialog("Raltevo Account", "Account initialization failed ! Error response from server.", "Try Again", "Cancel", new AccountRetryClick(this), new AccountCancelClick(this));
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
