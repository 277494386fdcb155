/*
 * Handles posting a comment from the chapter screen. A successful reply is parsed into a Comment
 * and put at the top of the comment list, and the input box is cleared. A failure shows either an
 * error dialog built from the server's JSON or a fixed network-failure alert. onStart and onFinish
 * toggle the progress indicator and the chapter-ready flag, and slide the comment loader in and
 * out through CommentShowListener and CommentHideListener.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.raltevo.activity.ChapterActivity;
import com.raltevo.app.Raltevo;
import com.raltevo.mnc.R;
import com.raltevo.model.Comment;

import org.json.JSONObject;

public final class CommentPostHandler extends JsonResponseHandler
{

    /**
     * Package-visible so CommentShowListener and CommentHideListener can reach the activity.
     */
    final ChapterActivity activity;
    /**
     * The box the comment was typed into; it is cleared only after the new comment is in the list.
     */
    private EditText commentInput;
    
    public CommentPostHandler(ChapterActivity oc, EditText commentInput)
    {
		activity = oc;
		this.commentInput = commentInput;
    }

    public final void onFailure(int i, Throwable throwable, JSONObject jsonobject)
    {
		super.onFailure(i, throwable, jsonobject);
		// Exceptions while building the dialog, such as from a null body, are swallowed so they do
		// not propagate.
		try
        {
		    Raltevo.showErrorDialog(activity, "Post Comment", jsonobject);
        }
        catch(Exception exception)
        {
        }
    }

    public final void onFailure(String s, Throwable throwable)
    {
		super.onFailure(s, throwable);
		activity.showAlert("Post Comment", "Network failure when post your comment!");
    }

    public final void onFailure(Throwable throwable, JSONObject jsonobject)
    {
		super.onFailure(throwable, jsonobject);
		activity.showAlert("Post Comment", "Network failure when post your comment!");
    }

    public final void onSuccess(JSONObject jsonobject)
    {
		try
		{
		    Comment comment = new Comment();
		    comment.populate(jsonobject);
		    // Index 0 places the new comment first in the adapter; notifyDataSetChanged then
		    // redraws the list.
		    ChapterActivity.getCommentAdapter(activity).insert(comment, 0);
            ChapterActivity.getCommentAdapter(activity).notifyDataSetChanged();
            // Clearing comes last, so an exception above leaves the typed text in place for
            // another attempt.
            commentInput.setText("");
		}
		catch(Exception exception)
		{
		    exception.printStackTrace();
		}
    }

    public final void onStart()
    {
        activity.setProgressBarIndeterminateVisibility(true);
        // Same flag the comment-page request uses; it stays true until onFinish.
        ChapterActivity.setChapterReady(activity, true);
        Animation animation;
        try
        {
            animation = AnimationUtils.loadAnimation(activity, R.anim.slide_in_top);
            ChapterActivity.getCommentLoaderWrapper(activity).setAnimation(animation);
            // CommentShowListener shows the loader when the slide begins; the slide runs only
            // while the dialog is showing.
            animation.setAnimationListener(new CommentShowListener(this));
            if(ChapterActivity.getCommentDialog(activity).isShowing())
                ChapterActivity.getCommentLoaderWrapper(activity).startAnimation(animation);
            return;
        }
        catch(Exception exception)
        {
            // Without a loadable animation the loader is shown directly, under the same dialog
            // check.
            if (ChapterActivity.getCommentDialog(activity).isShowing())
                ChapterActivity.getCommentLoaderWrapper(activity).setVisibility(View.VISIBLE);
            return;
        } 
    }

    public final void onFinish()
    {
        ChapterActivity.setChapterReady(activity, false);
        activity.setProgressBarIndeterminateVisibility(false);
        Animation animation;
        try
        {
            animation = AnimationUtils.loadAnimation(activity, R.anim.slide_out_bottom);
            ChapterActivity.getCommentLoaderWrapper(activity).setAnimation(animation);
            // CommentHideListener hides the loader only when the slide out ends.
            animation.setAnimationListener(new CommentHideListener(this));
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
