/*
 * Handles the response to posting a comment from the ChapterBookActivity comment box. While the
 * request runs, it sets the comments-loading flag, shows the progress spinner and slides the
 * loader wrapper in; onFinish reverses all three. On success, a Comment is built from the
 * response, inserted at the top of the comment adapter, and the input is cleared. Each failure
 * overload resets the loading flag; the status-code overload also shows an error dialog built from
 * the error response.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.raltevo.activity.ChapterBookActivity;
import com.raltevo.app.Raltevo;
import com.raltevo.mnc.R;
import com.raltevo.model.Comment;

import org.json.JSONObject;

public final class CommentPostHandler2 extends JsonResponseHandler {
	private EditText editText;
	/**
	 * Package-visible so that ShowCommentAnimationListener and HideCommentAnimationListener can
	 * reach the activity through this handler.
	 */
	final ChapterBookActivity activity;
	
	public CommentPostHandler2(ChapterBookActivity activity, EditText editText) {
		super();
		this.activity = activity;
		this.editText = editText;
	}
	
	@Override
	public final void onFailure(int statusCode, Throwable error, JSONObject errorResponse) {
		super.onFailure(statusCode, error, errorResponse);	
		try {
			// Wrapped so that an exception while building or showing the dialog still lets the
			// loading flag be reset on the next line.
			Raltevo.showErrorDialog(this.activity, "Post Comment", errorResponse);
		} catch (Exception e) {			
		}
		ChapterBookActivity.setCommentsLoading(activity, false);		
	}
	
	@Override
	public final void onFailure(String string, Throwable error) {
		super.onFailure(string, error);
		ChapterBookActivity.setCommentsLoading(activity, false);
	}
	
	@Override
	public final void onFailure(Throwable error, JSONObject errorResponse) {
		super.onFailure(error, errorResponse);
		ChapterBookActivity.setCommentsLoading(activity, false);
	}	
	
	@Override
	public final void onSuccess(JSONObject response) {	
		try {
			Comment comment = new Comment();
			comment.populate(response);
			// Inserting at position 0 puts the new comment first, and notifyDataSetChanged redraws
			// the list.
			ChapterBookActivity.getCommentAdapter(activity).insert(comment, 0);
			ChapterBookActivity.getCommentAdapter(activity).notifyDataSetChanged();
			// Runs only when populate and insert succeed, so the typed text is kept when the
			// response cannot be turned into a comment.
			this.editText.setText("");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public final void onStart() {		
		this.activity.setProgressBarIndeterminateVisibility(true);
		// While set, this flag also stops ChapterBookScrollListener from requesting a page during
		// the post.
		ChapterBookActivity.setCommentsLoading(activity, true);
		try {
			// If loading or starting the slide-in throws, the catch shows the wrapper directly,
			// only while the dialog is showing.
			Animation slideAnim=AnimationUtils.loadAnimation(this.activity, R.anim.slide_in_top);
			ChapterBookActivity.getLoaderWrapper(this.activity).setAnimation(slideAnim);
			slideAnim.setAnimationListener(new ShowCommentAnimationListener(this));
			if (ChapterBookActivity.getCommentDialog(this.activity).isShowing()) {
				ChapterBookActivity.getLoaderWrapper(this.activity).startAnimation(slideAnim);			
			}			
		} catch (Exception fooException) {
			if (ChapterBookActivity.getCommentDialog(this.activity).isShowing()) {
				ChapterBookActivity.getLoaderWrapper(this.activity).setVisibility(View.VISIBLE);
			}
		}			
	}
	
	@Override
	public final void	onFinish() {		
		ChapterBookActivity.setCommentsLoading(activity, false);
		this.activity.setProgressBarIndeterminateVisibility(false);
		try {
			// HideCommentAnimationListener hides the wrapper when the slide-out ends; the catch
			// hides it at once if the animation cannot run.
			Animation slideAnim=AnimationUtils.loadAnimation(this.activity, R.anim.slide_out_bottom); 
			ChapterBookActivity.getLoaderWrapper(this.activity).setAnimation(slideAnim);
			slideAnim.setAnimationListener(new HideCommentAnimationListener(this));
			if (ChapterBookActivity.getCommentDialog(this.activity).isShowing()) {
				ChapterBookActivity.getLoaderWrapper(this.activity).startAnimation(slideAnim);                
			}
		} catch (Exception fooException) {
			if (ChapterBookActivity.getCommentDialog(this.activity).isShowing()) {
				ChapterBookActivity.getLoaderWrapper(this.activity).setVisibility(View.GONE);
			}
		}	
	}
}
