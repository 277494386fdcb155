/*
 * Handles one page request of the author list. onStart marks loading, clears the empty-state icon
 * and text, and slides the loader in. onSuccess appends the page's "data" array and sets
 * currentPage when status is 1 and the array is non-empty, otherwise it shows the empty state.
 * onFinish clears loading, slides the loader out, and shows the connection error if parsing
 * failed. The failure callbacks show the connection error; the animation listeners switch
 * loaderWrapper's visibility.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.raltevo.mnc.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ComicPageResponseHandler extends JsonResponseHandler
{
	final AuthorListFragment fragment;
	private boolean failed = false;
	/**
	 * Becomes fragment.currentPage only when non-empty data arrives, so after an empty or failed
	 * page the scroll listener asks for the same page again.
	 */
	private int pageNumber;
	ComicPageResponseHandler(AuthorListFragment fragment, int pageNumber)
	{
		super();
		this.fragment = fragment;
		this.pageNumber = pageNumber;
	}

	public final void onFailure(int statusCode, Throwable error, JSONObject response)
	{
		super.onFailure(statusCode, error, response);
		fragment.showConnectionError();
	}

	public final void onFailure(String response, Throwable error)
	{
		super.onFailure(response, error);
		fragment.loadingPage = false;
		fragment.showConnectionError();
	}

	public final void onFailure(Throwable error, JSONObject response)
	{
		super.onFailure(error, response);
		fragment.loadingPage = false;
		fragment.showConnectionError();
	}

	public final void onSuccess(JSONObject data)
	{
		
    JSONArray jsonArrayData = null;
    try
    {
      int status = data.getInt("status");
      // Any status other than 1 leaves jsonArrayData null and shows the empty state without
      // setting failed. For example, {"status":0} shows the empty icon and text.
      if (status == 1) { jsonArrayData = data.getJSONArray("data"); }
    }
    catch (JSONException e)
    {
      // Remembered so onFinish() shows the connection error once the loader is hidden.
      failed = true;
    }
    if (jsonArrayData != null && jsonArrayData.length() > 0)
    {
      fragment.currentPage = pageNumber;
      // Both the author list and the results receive the same array.
      fragment.appendAuthors(jsonArrayData);
      fragment.appendResults(jsonArrayData);
    }
    else
    {
      if (fragment.emptyIcon != null) {
        fragment.emptyIcon.setImageResource(R.drawable.ic_empty);
      }
      if (fragment.emptyText != null) {
        fragment.emptyText.setText("Oops, it's empty here!");
      }
    }
  }

  public final void onStart()
  {
    fragment.loadingPage = true;
    failed = false;
    // Cleared so the scroll listener may request further pages.
    fragment.networkFailureShown = false;
    if (fragment.emptyIcon != null) {
      fragment.emptyIcon.setImageResource(R.drawable.ic_kimong_transparent);
    }
    if (fragment.emptyText != null) {
      fragment.emptyText.setText("");
    }
    // If the animation cannot be loaded or started, the loader is shown at once; the null check
    // covers a fragment with no loader view.
    try {
      Animation animation = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.slide_in_top);
      fragment.loaderWrapper.setAnimation(animation);
      animation.setAnimationListener(new ShowContentOnStartListener(this));
      fragment.loaderWrapper.startAnimation(animation);
    }
    catch (Exception e) {
      if (fragment.loaderWrapper != null) {
        fragment.loaderWrapper.setVisibility(View.VISIBLE);
      }
    }
  }

  public final void onFinish()
  {
    fragment.loadingPage = false;
    try
    {
      Animation animation = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.slide_out_bottom);
      fragment.loaderWrapper.setAnimation(animation);
      animation.setAnimationListener(new HideContentOnEndListener(this));
      fragment.loaderWrapper.startAnimation(animation);
    }
    catch (Exception e) {
      if (fragment.loaderWrapper != null) {
        fragment.loaderWrapper.setVisibility(View.GONE);
      }
    }
    if (failed) {
      fragment.showConnectionError();
    }
  }
}
