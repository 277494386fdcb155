/*
 * Runs a chapter purchase request. onStart covers the screen with a dark overlay that takes
 * clicks, shows the purchasing text and spinner, and reports the chapter start to the page-state
 * object. Each result callback then makes the overlay transparent and gone and reports to that
 * object. A reply with status 1 and an "item" builds the chapter, stores the user's new cash, and
 * ends the chapter with the downloaded pages shown; other replies and failures report a chapter
 * error. Each step sits in a try with an empty catch, so an exception quietly stops the rest of
 * that step.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.FrameLayout;

import com.raltevo.activity.ChapterActivity;
import com.raltevo.app.Raltevo;
import com.raltevo.mnc.R;
import com.raltevo.model.Chapter;

import org.json.JSONObject;

public final class PurchaseHandler extends JsonResponseHandler
{

    public PurchaseHandler(ChapterActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void onFailure(int i, Throwable throwable, JSONObject jsonobject)
    {
        super.onFailure(i, throwable, jsonobject);
        try
        {
            // The overlay reset is repeated in each failure and success path, so the screen is
            // usable again whatever the outcome.
            ChapterActivity.getLoaderWrapper(activity).setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
            ChapterActivity.getLoaderWrapper(activity).setVisibility(View.GONE);
            // 417 shows the pages already downloaded, and 402 reports payment required. In both
            // cases onChapterError still follows.
            if(i == 417)
            {
                ChapterActivity.showDownloadedPages(activity);
            } else
            if(i != 406 && i == 402)
                ChapterActivity.getPageState(activity).onChapterLoaded();
            // onChapterError runs after either branch. A 402 reports loaded and then error, while
            // 406 or any other code goes straight to the error.
            ChapterActivity.getPageState(activity).onChapterError();
        }
        catch(Exception exception) { }
    }

    public final void onFailure(String s, Throwable throwable)
    {
        super.onFailure(s, throwable);
        try
        {
            ChapterActivity.getLoaderWrapper(activity).setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
            ChapterActivity.getLoaderWrapper(activity).setVisibility(View.GONE);
            ChapterActivity.getPageState(activity).onChapterError();
        }
        catch(Exception exception) { }
    }

    public final void onFailure(Throwable throwable, JSONObject jsonobject)
    {
        super.onFailure(throwable, jsonobject);
        try
        {
            ChapterActivity.getLoaderWrapper(activity).setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
            ChapterActivity.getLoaderWrapper(activity).setVisibility(View.GONE);
            ChapterActivity.getPageState(activity).onChapterError();
        }
        catch(Exception exception) { }
    }

    public final void onSuccess(JSONObject jsonobject)
    {
        Chapter chapter = null;
        // a failure after the chapter was read still shows the purchased chapter
        try
        {
            // A missing "status" or "item", or any status other than 1, leaves chapter null, so
            // the second block reports an error.
            if(jsonobject.getInt("status") == 1)
            {
                chapter = new Chapter(jsonobject.getJSONObject("item"));
                // Cash is updated only for a signed-in user with a user store; otherwise the
                // purchase still goes on to show the pages.
                if(Raltevo.currentUser != null)
                {
                    String s = jsonobject.getJSONObject("user").getString("cash");
                    if(Raltevo.userStore != null)
                    {
                        SecurePreferences store = Raltevo.userStore;
                        // The cash string is written through a fresh editor and committed before
                        // the session listener is told, so the change is stored before the
                        // listener runs.
                        SharedPreferences.Editor editor = SecurePreferences.newEditor();
                        editor.putString("user_cash", s);
                        editor.commit();
                        if(SecurePreferences.sessionListener != null)
                            SecurePreferences.sessionListener.onSessionChange();
                    }
                }
            }
        }
        catch(Exception exception) { }
        try
        {
            // A null chapter here also covers an exception thrown before the chapter was built,
            // since the empty catch leaves it unset.
            if(chapter == null)
            {
                ChapterActivity.getLoaderWrapper(activity).setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
                ChapterActivity.getLoaderWrapper(activity).setVisibility(View.GONE);
                ChapterActivity.getPageState(activity).onChapterError();
            } else
            {
                ChapterActivity.getLoaderWrapper(activity).setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
                ChapterActivity.getLoaderWrapper(activity).setVisibility(View.GONE);
                ChapterActivity.getPageState(activity).onChapterEnd();
                ChapterActivity.showDownloadedPages(activity);
            }
        }
        catch(Exception exception) { }
    }

    public final void onStart()
    {
        try
        {
            ChapterActivity.getLoaderWrapper(activity).setBackgroundResource(R.drawable.overlay_gradient_dark);
            ChapterActivity.getLoaderWrapper(activity).setVisibility(View.VISIBLE);
            // -1 by -1 fills the parent in both directions, so the overlay covers the whole frame.
            ChapterActivity.getLoaderWrapper(activity).setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            // Setting a listener makes the wrapper clickable, so taps land on the overlay instead
            // of reaching the views beneath while the purchase runs.
            ChapterActivity.getLoaderWrapper(activity).setOnClickListener(new OverlayClickListener(this));
            ChapterActivity.getLoadingText(activity).setText("Puchasing comic ...");
            ChapterActivity.getLoadingText(activity).setVisibility(View.VISIBLE);
            ChapterActivity.getLoadingProgress(activity).setIndeterminate(true);
            ChapterActivity.getPageState(activity).onChapterStart();
        }
        catch(Exception exception) { }
    }

    public final void onFinish()
    {
        // Only the base behaviour runs on finish; the overlay is handled in the result callbacks.
        super.onFinish();
    }

    private ChapterActivity activity;
}
