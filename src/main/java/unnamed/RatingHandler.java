/*
 * Handles a rating submission. The title-bar progress indicator spins between onStart and
 * onFinish, and a reply with status 1 shows a thank-you alert. Failures show either an error
 * dialog built from the response JSON or a fixed network alert.
 */
package unnamed;

import com.raltevo.activity.ChapterActivity;
import com.raltevo.app.Raltevo;

import org.json.JSONException;
import org.json.JSONObject;

public final class RatingHandler extends JsonResponseHandler
{

    public RatingHandler(ChapterActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void onFailure(int i, Throwable throwable, JSONObject jsonobject)
    {
        super.onFailure(i, throwable, jsonobject);
        // Exceptions while building the dialog, such as from a null body, are swallowed.
        try
        {
            Raltevo.showErrorDialog(activity, "Give Rating ", jsonobject);
        }
        catch(Exception exception)
        {
        }
    }

    public final void onFailure(String s, Throwable throwable)
    {
        super.onFailure(s, throwable);
        activity.showAlert("Post Comment", "Network failure when post your rating!");
    }

    public final void onFailure(Throwable throwable, JSONObject jsonobject)
    {
        super.onFailure(throwable, jsonobject);
        activity.showAlert("Post Comment", "Network failure when post your rating!");
    }

    public final void onSuccess(JSONObject jsonobject)
    {
        // Stays 0 when "status" is missing or unreadable, so such a reply shows no alert at all.
        int status = 0;
        try
        {
            status = jsonobject.getInt("status");
        }
        catch(JSONException exception) {
            exception.printStackTrace();
        }
        if(status == 1)
        {
            activity.showAlert("Give Rating", "Thank you for your feedback");
        }
    }

    public final void onStart()
    {
        activity.setProgressBarIndeterminateVisibility(true);
    }

    public final void onFinish()
    {
        activity.setProgressBarIndeterminateVisibility(false);
    }
    private ChapterActivity activity;
}
