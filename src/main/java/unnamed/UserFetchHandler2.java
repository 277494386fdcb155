/*
 * Response handler for the users/adsviewed request: on success it builds a User from the reply's
 * "user" object and saves it to the shared user store, while each failure callback only defers to
 * JsonResponseHandler.
 */
package unnamed;

import com.raltevo.app.Raltevo;
import com.raltevo.model.User;

import org.json.JSONException;
import org.json.JSONObject;

final class UserFetchHandler2 extends JsonResponseHandler {

	UserFetchHandler2(AdViewedListener adViewedListener) {
	}

	public final void onFailure(int statusCode, java.lang.Throwable throwable, org.json.JSONObject errorResponse) {
		super.onFailure(statusCode, throwable, errorResponse);
	}

	public final void onFailure(java.lang.String responseBody, java.lang.Throwable error) {
		super.onFailure(responseBody, error);
	}

	public final void onFailure(java.lang.Throwable e, org.json.JSONObject errorResponse) {
		super.onFailure(e, errorResponse);
	}

	public final void onSuccess(org.json.JSONObject response) {
		try
		{
			// A missing "status" or "user" key throws JSONException, which is printed and skips
			// the save.
			response.getInt("status");
			JSONObject userObject = response.getJSONObject("user");
			User user = new User(userObject);
			if(Raltevo.userStore != null)
			{
				// The user is saved only when the store exists and the parsed user is not
				// incomplete.
				if(!user.isIncomplete())
					Raltevo.userStore.saveUser(user);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public final void onStart() {
	}

	public final void onFinish() {
	}
}
