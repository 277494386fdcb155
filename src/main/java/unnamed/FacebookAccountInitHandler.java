/*
 * Handles the asynchronous reply to a Facebook-based account initialization request from
 * AccountHelperActivity. It keeps the email, password and token so that any Try Again button can
 * call loginFacebook with the same values. onStart sets the initializing flag and shows progress,
 * while onFinish and all three onFailure overloads clear the flag and hide progress. A reply with
 * status 1 loads the user object into the shared current user, saves that user and calls
 * onAccountReady.
 */
package unnamed;

import com.raltevo.activity.AccountHelperActivity;
import com.raltevo.app.Raltevo;

import org.json.JSONException;
import org.json.JSONObject;

public final class FacebookAccountInitHandler extends JsonResponseHandler {
	final AccountHelperActivity activity;
	final String email;
	final String password;
	/**
	 * Stored only so that the retry listeners can pass it back to loginFacebook unchanged.
	 */
	final String token;

	public FacebookAccountInitHandler(AccountHelperActivity activity, String email, String password, String token) {
		this.activity = activity;
		this.email = email;
		this.password = password;
		this.token = token;
	}
	
    @Override
    public final void onFailure(int statusCode, Throwable error, JSONObject response) {
    	super.onFailure(statusCode, error, response);
    	// Stays empty when the response is null or has no "error" string, so the message ends
    	// right after the fixed prefix.
    	String errorText = "";
    	try {
        	errorText = response.getString("error");
    	} catch (Exception e) { }
    	
    	// The flag is cleared here before the dialog appears, so the activity is no longer marked
    	// as initializing while the user chooses to retry or cancel.
    	AccountHelperActivity.setInitializing(activity, false);
    	activity.hideProgress();
    	activity.showChoiceDialog("Raltevo Account", "Facebook Account initialization failed ! " + errorText, "Try Again", "Cancel", new FacebookRetryClickTwo(this), new FacebookCancelClickTwo(this));
	}
    
    @Override
    public final void onFailure(String content, Throwable error) {
    	super.onFailure(content, error);
		AccountHelperActivity.setInitializing(activity, false);
		activity.hideProgress();
		activity.showChoiceDialog("Raltevo Account", "Facebook Account initialization failed ! " + "Failure occured when connecting to server !", "Try Again", "Cancel", new FacebookRetryClickThree(this), new FacebookCancelClickThree(this));
	}
    
    @Override
    public final void onFailure(Throwable error, JSONObject response) {
    	super.onFailure(error, response);
    	AccountHelperActivity.setInitializing(activity, false);
    	activity.hideProgress();
    	activity.showChoiceDialog("Raltevo Account", "Facebook Account initialization failed ! " + "Failure occured when connecting to server !", "Try Again", "Cancel", new FacebookRetryClickFour(this), new FacebookCancelClickFour(this));
	}
    
    @Override
    public final void onSuccess(JSONObject response) {
        try {
            int status = response.getInt("status");
            if (status == 1) {
            	JSONObject jsonUser = response.getJSONObject("user");
                // fromJson runs before saveUser, and both run before onAccountReady, so the stored
                // and the shown user are the same object.
                Raltevo.currentUser.fromJson(jsonUser);
                Raltevo.userStore.saveUser(Raltevo.currentUser);
            	activity.onAccountReady();
            } else {
            	// Unlike the email handler, this message names no cause, and no retry is offered
            	// for a status other than 1.
            	activity.showMessage("Raltevo Account", "Facebook Account initialization failed !");
            }
        } catch (JSONException e) {
        	// Reached when "status" is absent or not an int, or when status is 1 and "user" is
        	// missing; this path does not touch the flag or the progress indicator itself.
        	activity.showChoiceDialog("Raltevo Account", "Facebook Account initialization failed ! Error response from server.", "Try Again", "Cancel", new FacebookRetryClick(this), new FacebookCancelClick(this));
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
