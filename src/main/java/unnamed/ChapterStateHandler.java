/*
 * Loads a chapter's series state. onStart raises the activity's series-skipped flag, and onFinish
 * and each failure callback lower it. A successful non-null response is stored whole, as JSON
 * text, as the series chapter list.
 */
package unnamed;

import com.raltevo.activity.ChapterActivity;

import org.json.JSONObject;

public final class ChapterStateHandler extends JsonResponseHandler
{

    public ChapterStateHandler(ChapterActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void onFailure(int i, Throwable throwable, JSONObject jsonobject)
    {
        super.onFailure(i, throwable, jsonobject);
        ChapterActivity.setSeriesSkipped(activity, false);
    }

    public final void onFailure(String s, Throwable throwable)
    {
        super.onFailure(s, throwable);
        ChapterActivity.setSeriesSkipped(activity, false);
    }

    public final void onFailure(Throwable throwable, JSONObject jsonobject)
    {
        super.onFailure(throwable, jsonobject);
        ChapterActivity.setSeriesSkipped(activity, false);
    }

    public final void onSuccess(JSONObject jsonobject)
    {
        // A null body leaves the stored list as it was; the empty catch also swallows any error
        // from storing it.
        if(jsonobject != null)
        {
            try
            {
                ChapterActivity.setSeriesChapterList(activity, jsonobject.toString());
            }
            catch(Exception exception) { }
        }
    }

    public final void onStart()
    {
        ChapterActivity.setSeriesSkipped(activity, true);
    }

    public final void onFinish()
    {
        ChapterActivity.setSeriesSkipped(activity, false);
    }

    private ChapterActivity activity;
}
