/*
 * Handles the reply to a comic subscription request from ChapterActivity. onStart turns on the
 * indeterminate progress indicator and the subscribing flag, and onFinish and each onFailure
 * overload turn both off. Only the status-code failure shows an error dialog, built from the
 * response JSON. On success, status 1 shows a confirmation alert; any other status, or a missing
 * one, shows nothing.
 */
package unnamed;

import com.raltevo.activity.ChapterActivity;
import com.raltevo.app.Raltevo;

import org.json.JSONObject;

public final class SubscribeComicHandler extends JsonResponseHandler {
	private ChapterActivity activity;
	
	public SubscribeComicHandler(ChapterActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public final void onFailure(int statusCode, Throwable error, JSONObject response) {
    	super.onFailure(statusCode, error, response);
		try {
			// Wrapped in try, so a null or unusable response cannot stop the flag and the progress
			// indicator from being reset below.
			Raltevo.showErrorDialog(activity, "Subscribe Comic", response);
		} catch (Exception e) { }
		ChapterActivity.setSubscribing(activity, false);
		activity.setProgressBarIndeterminateVisibility(false);
	}

	@Override
    public final void onFailure(String content, Throwable error) {
    	super.onFailure(content, error);
    	ChapterActivity.setSubscribing(activity, false);
    	activity.setProgressBarIndeterminateVisibility(false);
	}
    
    @Override
    public final void onFailure(Throwable error, JSONObject response) {
    	super.onFailure(error, response);
    	ChapterActivity.setSubscribing(activity, false);
    	activity.setProgressBarIndeterminateVisibility(false);
	}
    
    @Override
    public final void onSuccess(JSONObject response) {
	    // Starts at 0, so a reply without a numeric status, such as {}, shows no alert; the
	    // exception is only printed.
	    int status = 0;
		try {
		    status = response.getInt("status");
		} catch (Exception e) {
		    e.printStackTrace();
		}
		if (status == 1) {
		    activity.showAlert("Subscribe Comic", "You had subscibed to this comic!");
		}
	}
    
    @Override
    public final void onStart() {
		activity.setProgressBarIndeterminateVisibility(true);
	    // The indicator is turned on before the flag is set; both are cleared again in onFinish
	    // and in every onFailure overload.
	    ChapterActivity.setSubscribing(activity, true);
	}
    
    @Override
    public final void onFinish() {
    	ChapterActivity.setSubscribing(activity, false);
		activity.setProgressBarIndeterminateVisibility(false);
	}
	
}
