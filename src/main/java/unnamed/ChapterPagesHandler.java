/*
 * Handles the comment-page request for a chapter. Each response is merged into the activity's
 * stored comment JSON and, if the comment dialog is open, appended to it. onStart and onFinish
 * toggle the title-bar progress indicator and the activity's chapter-ready flag, and slide the
 * comment loader in and out; ShowOnStartListener and HideOnEndListener switch the loader's
 * visibility. Each failure path clears that flag, steps the comment page counter back by one when
 * it is above zero, and shows the connection error.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.raltevo.activity.ChapterActivity;
import com.raltevo.mnc.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ChapterPagesHandler extends JsonResponseHandler
{

    /**
     * Package-visible because ShowOnStartListener and HideOnEndListener read it.
     */
    final ChapterActivity activity;

    public ChapterPagesHandler(ChapterActivity oc)
    {
        activity = oc;
    }

    public final void onFailure(int i, Throwable throwable, JSONObject jsonobject)
    {
        super.onFailure(i, throwable, jsonobject);
        ChapterActivity.setChapterReady(activity, false);
        // Page 0 is never decremented, so the counter cannot go below zero here; a counter at 3
        // becomes 2.
        if(ChapterActivity.getCommentPage(activity) > 0)
            ChapterActivity.decrementCommentPage(activity);
        activity.showConnectionError();
    }

    public final void onFailure(String s, Throwable throwable)
    {
        super.onFailure(s, throwable);
        ChapterActivity.setChapterReady(activity, false);
        if(ChapterActivity.getCommentPage(activity) > 0)
            ChapterActivity.decrementCommentPage(activity);
        activity.showConnectionError();
    }

    public final void onFailure(Throwable throwable, JSONObject jsonobject)
    {
        super.onFailure(throwable, jsonobject);
        ChapterActivity.setChapterReady(activity, false);
        if(ChapterActivity.getCommentPage(activity) > 0)
            ChapterActivity.decrementCommentPage(activity);
        activity.showConnectionError();
    }

    public final void onSuccess(JSONObject jsonobject)
    {
        try
        {
            // A response without a "data" array throws JSONException here and takes the catch
            // below, which rolls the page counter back just as the failure callbacks do.
            JSONArray jsonarray = jsonobject.getJSONArray("data");
            try
            {
                // A null or blank stored string is first replaced by an empty array's text, so the
                // merge below has an array to parse on the first page.
                if(ChapterActivity.getResultData(activity) == null || ChapterActivity.getResultData(activity).trim().equals(""))
                    ChapterActivity.setResultData(activity, new JSONArray().toString());
                // The stored text is parsed, merged with the new page by
                // CommonUtils.concatJsonArrays, and written back as a string.
                ChapterActivity.setResultData(activity, CommonUtils.concatJsonArrays(new JSONArray(ChapterActivity.getResultData(activity)), jsonarray).toString());
            }
            catch(Exception exception)
            {
                // the stored result is left as it was
            }
            // The stored result is updated even when the dialog is closed; only the on-screen list
            // depends on the dialog showing.
            if(ChapterActivity.getCommentDialog(activity).isShowing())
                ChapterActivity.appendComments(activity, jsonarray);
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();

            if(ChapterActivity.getCommentPage(activity) > 0)
                ChapterActivity.decrementCommentPage(activity);
            activity.showConnectionError();
        }
    }

    public final void onStart()
    {
        activity.setProgressBarIndeterminateVisibility(true);
        // The flag stays true for the whole request and is cleared in onFinish and in every
        // failure callback.
        ChapterActivity.setChapterReady(activity, true);
        Animation animation;
        try
        {
            animation = AnimationUtils.loadAnimation(activity, R.anim.slide_in_top);
            ChapterActivity.getCommentLoaderWrapper(activity).setAnimation(animation);
            // ShowOnStartListener makes the loader visible when the slide begins; the animation is
            // started only while the dialog is showing.
            animation.setAnimationListener(new ShowOnStartListener(this));
            if(ChapterActivity.getCommentDialog(activity).isShowing())
                ChapterActivity.getCommentLoaderWrapper(activity).startAnimation(animation);
            return;
        }
        catch(Exception exception)
        {
            // If the animation cannot be loaded, the loader is shown directly without animation,
            // again only while the dialog is showing.
            if (ChapterActivity.getCommentDialog(activity).isShowing())
                ChapterActivity.getCommentLoaderWrapper(activity).setVisibility(View.VISIBLE);
            return;
        }

    }

    public final void onFinish()
    {
        ChapterActivity.setChapterReady(activity, false);
        activity.setProgressBarIndeterminateVisibility(false);
        try
        {
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_out_bottom);
            ChapterActivity.getCommentLoaderWrapper(activity).setAnimation(animation);
            // HideOnEndListener hides the loader only once the slide finishes, so the loader stays
            // visible during the slide out.
            animation.setAnimationListener(new HideOnEndListener(this));
            if(ChapterActivity.getCommentDialog(activity).isShowing())
                ChapterActivity.getCommentLoaderWrapper(activity).startAnimation(animation);
        }
        catch(Exception exception)
        {
            // Fallback hides the loader at once when the animation cannot be set up.
            if (ChapterActivity.getCommentDialog(activity).isShowing())
                ChapterActivity.getCommentLoaderWrapper(activity).setVisibility(View.GONE);
            return;
        }
    }
}
