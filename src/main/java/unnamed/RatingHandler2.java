/*
 * Handles the response to a rating submission from ChapterBookActivity: it shows the progress
 * spinner while the request runs, and shows a thank-you alert only when the response's "status" is
 * 1. The status-code failure shows an error dialog from the error response; the other failures
 * only run the base handling.
 */
package unnamed;

import com.raltevo.activity.ChapterBookActivity;
import com.raltevo.app.Raltevo;

import org.json.JSONException;
import org.json.JSONObject;

public final class RatingHandler2 extends JsonResponseHandler {
	private ChapterBookActivity activity;
	public RatingHandler2(ChapterBookActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onFailure(int statusCode, Throwable error, JSONObject errorResponse) {
		super.onFailure(statusCode, error, errorResponse);
		try {
			// Any exception from building or showing the dialog is swallowed.
			Raltevo.showErrorDialog(this.activity, "Give Rating", errorResponse);
		} catch (Exception fooException) {			
		}
	}
	
	@Override
	public final void onFailure(String string, Throwable error) {
		super.onFailure(string, error);
	}
	
	@Override
	public final void onFailure(Throwable error, JSONObject errorResponse) {
		super.onFailure(error, errorResponse);
	}
	
	@Override
	public final void onSuccess(JSONObject response) {
		// Stays 0 when "status" is missing or not an integer, which falls through to the silent
		// default case.
		int status = 0;
		try {
			status = response.getInt("status");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		switch (status) {
			case 1:
				this.activity.showAlertDialog("Give Rating", "Thank you for your feedback");
				break;
			default:
				break;
		}	
	}
	
	@Override
	public final void onStart() {	
		this.activity.setProgressBarIndeterminateVisibility(true);
	}	

	@Override
	public final void	onFinish() {	
		this.activity.setProgressBarIndeterminateVisibility(false);
	}	
}
