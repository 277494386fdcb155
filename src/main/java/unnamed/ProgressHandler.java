/*
 * Tracks the request that loads a chapter's data. onStart marks the chapter as requested and sets
 * the progress bar to indeterminate. Progress callbacks turn the count into a percentage shown on
 * the bar and in the loading text, and success hands the JSON to the activity to bind. onFinish
 * and each failure clear the requested flag; failures and binding errors show the offline error.
 */
package unnamed;

import com.raltevo.activity.ChapterActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ProgressHandler extends JsonResponseHandler
{

    public ProgressHandler(ChapterActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void onProgress(int i, int j)
    {
        // Starts at 100 so any computed value above 100 is capped.
        int percent = 100;
        super.onProgress(i, j);
        // The first count is divided by 150 and truncated: 7500 gives 50, 15000 gives 100, and
        // 16000 gives 106, which the check below replaces with 100.
        int loaded = (int)((float)i / 150F);
        if(loaded <= 100)
            percent = loaded;
        if(ChapterActivity.getLoadingProgress(activity) != null)
        {
            // The first progress event switches the bar from the indeterminate mode set in onStart
            // to a fixed value.
            if(ChapterActivity.getLoadingProgress(activity).isIndeterminate())
                ChapterActivity.getLoadingProgress(activity).setIndeterminate(false);
            ChapterActivity.getLoadingProgress(activity).setProgress(percent);
        }
        if(ChapterActivity.getLoadingText(activity) != null)
            ChapterActivity.getLoadingText(activity).setText((new StringBuilder("loading comic chapter (")).append(percent).append("%)").toString());
    }

    public final void onFailure(int i, Throwable throwable, JSONObject jsonarray)
    {
        super.onFailure(i, throwable, jsonarray);
        ChapterActivity.setChapterRequested(activity, false);
        activity.showOfflineError();
    }

    public final void onFailure(String s, Throwable throwable)
    {
        super.onFailure(s, throwable);
        ChapterActivity.setChapterRequested(activity, false);
        activity.showOfflineError();
    }

    public final void onFailure(Throwable throwable, JSONObject jsonobject)
    {
        super.onFailure(throwable, jsonobject);
        ChapterActivity.setChapterRequested(activity, false);
        activity.showOfflineError();
    }

    public final void onSuccess(JSONObject jsonobject)
    {
        try
        {
            ChapterActivity.bindChapterJson(activity, jsonobject);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            // A binding failure is shown like a failed request, but the requested flag is left for
            // onFinish to clear.
            activity.showOfflineError();
        }
    }

    public final void onStart()
    {
        ChapterActivity.setChapterRequested(activity, true);
        if(ChapterActivity.getLoadingProgress(activity) != null)
            ChapterActivity.getLoadingProgress(activity).setIndeterminate(true);
    }

    public final void onFinish()
    {
        ChapterActivity.setChapterRequested(activity, false);
    }

    private ChapterActivity activity;
}
