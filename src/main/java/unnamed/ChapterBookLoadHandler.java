/*
 * Manages one comments-page request for a ChapterBookActivity. onStart sets the activity's
 * comments-loading flag and slides the loader wrapper in. On success, the response's "data" array
 * is appended to the activity's accumulated result JSON string, and those comments are added to
 * the list while the comment dialog is showing. Every failure path steps the page counter back and
 * shows the connection error, and onFinish clears the flag and slides the loader out.
 * ChapterBookScrollListener reads the same loading flag before it asks for another page.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.raltevo.activity.ChapterBookActivity;
import com.raltevo.mnc.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ChapterBookLoadHandler extends JsonResponseHandler {
	/**
	 * Package-visible so that ShowListAnimationListener and HideListAnimationListener can reach
	 * the activity through their parent handler.
	 */
	final ChapterBookActivity activity;
	public ChapterBookLoadHandler(ChapterBookActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onFailure(int statusCode, Throwable error, JSONObject errorResponse) {
		super.onFailure(statusCode, error, errorResponse);		
		ChapterBookActivity.setCommentsLoading(this.activity, false);
		// Step the page counter back by one, but never below zero, because the next load asks for
		// current page + 1.
		if (ChapterBookActivity.getCurrentPage(this.activity) > 0) {
			ChapterBookActivity.decrementCommentPage(this.activity);
		}
		this.activity.showConnectionError();
	}
	
	@Override
	public final void onFailure(String string, Throwable error) {
		// Same cleanup as the status-code overload: clear the loading flag, step the page back
		// unless it is already 0, and show the connection error.
		super.onFailure(string, error);		
		ChapterBookActivity.setCommentsLoading(this.activity, false);
		if (ChapterBookActivity.getCurrentPage(this.activity) > 0) {
			ChapterBookActivity.decrementCommentPage(this.activity);
		}
		this.activity.showConnectionError();
	}
	
	@Override
	public final void onFailure(Throwable error, JSONObject errorResponse) {
		// Same cleanup again for the error-object overload.
		super.onFailure(error, errorResponse);		
		ChapterBookActivity.setCommentsLoading(this.activity, false);
		if (ChapterBookActivity.getCurrentPage(this.activity) > 0) {
			ChapterBookActivity.decrementCommentPage(this.activity);
		}
		this.activity.showConnectionError();
	}
	
	@Override
	public final void onSuccess(JSONObject response) {
		try {
			// getJSONArray throws JSONException when "data" is missing or is not an array, which
			// sends control to the page rollback below.
			JSONArray datas = response.getJSONArray("data");
			try {
				// A null or blank accumulated string is reset to "[]" so the JSONArray parse below
				// has valid input; with 15 incoming comments, "" becomes "[]" and then a
				// 15-element array string.
				if (ChapterBookActivity.getResultData(this.activity) == null || ChapterBookActivity.getResultData(this.activity).trim().equals("")) {
					ChapterBookActivity.setResultData(this.activity, (new JSONArray()).toString());
				}
				ChapterBookActivity.setResultData(this.activity, CommonUtils.concatJsonArrays(
					new JSONArray(ChapterBookActivity.getResultData(this.activity)),
					datas
				).toString());
			} catch (Exception fooException) {
				//do nothing
			}						
			// The comments are pushed into the list only while the dialog is open; the accumulated
			// result string is updated either way.
			if (ChapterBookActivity.getCommentDialog(this.activity).isShowing()) {
				ChapterBookActivity.addCommentsFrom(this.activity, datas);				
			}
		} catch (JSONException e) {
			e.printStackTrace();
			if (ChapterBookActivity.getCurrentPage(this.activity) > 0) {
				ChapterBookActivity.decrementCommentPage(this.activity);
			}
			this.activity.showConnectionError();
		}	
	}
	
	@Override
	public final void onStart() {	
		this.activity.setProgressBarIndeterminateVisibility(true);
		// Set at start so that scrolling to the bottom cannot request another page while this one
		// is in flight.
		ChapterBookActivity.setCommentsLoading(this.activity, true);	
		try {
			// If loading or starting the slide-in throws, the catch below makes the loader wrapper
			// visible directly, again only while the dialog is showing.
			Animation slideAnim=AnimationUtils.loadAnimation(this.activity, R.anim.slide_in_top);
			ChapterBookActivity.getLoaderWrapper(this.activity).setAnimation(slideAnim);
			slideAnim.setAnimationListener(new ShowListAnimationListener(this));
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
		// Cleared here as well as in the failure paths, so the flag is reset after every request,
		// whatever its outcome.
		ChapterBookActivity.setCommentsLoading(this.activity, false);
		this.activity.setProgressBarIndeterminateVisibility(false);
		try {
			// Slide-out mirrors onStart: HideListAnimationListener hides the wrapper when the
			// animation ends, and the catch hides it at once if anything throws.
			Animation slideAnim=AnimationUtils.loadAnimation(this.activity, R.anim.slide_out_bottom); 
			ChapterBookActivity.getLoaderWrapper(this.activity).setAnimation(slideAnim);
			slideAnim.setAnimationListener(new HideListAnimationListener(this));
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
