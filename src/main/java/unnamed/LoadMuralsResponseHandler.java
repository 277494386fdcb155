/*
 * Handles the response to one request for a page of murals and updates the shared
 * ShoutListFragment. onStart sets loading, blanks the empty-state views and slides the loader in;
 * onFinish clears loading and slides the loader out. On success, the data array is merged into
 * resultData and appended to the list, and the first top-level page is cached; an empty array
 * shows the empty-state message instead. Every failure callback clears loading and shows the
 * connection error.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.raltevo.mnc.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class LoadMuralsResponseHandler extends JsonResponseHandler {

	final ShoutListFragment fragment;
	/**
	 * The page number this request fetched; it is written to fragment.page only after a non-empty
	 * success, so an empty or failed page leaves the current page unchanged.
	 */
	private int page;

	LoadMuralsResponseHandler(ShoutListFragment fragment, int p) {
		this.fragment = fragment;
		this.page = p;
	}

	@Override
	public final void onFailure(int statusCode, Throwable e, JSONObject errorResponse) {

		super.onFailure(statusCode, e, errorResponse);
		this.fragment.loading = false;
		this.fragment.showConnectionError();

	}

	@Override
	public final void onFailure(String responseBody, Throwable e) {

		super.onFailure(responseBody, e);
		this.fragment.loading = false;
		this.fragment.showConnectionError();

	}

	@Override
	public final void onFailure(Throwable e, JSONObject errorResponse) {

		super.onFailure(e, errorResponse);
		this.fragment.loading = false;
		this.fragment.showConnectionError();

	}

	@Override
	public final void onSuccess(JSONObject response) {

		try {

			JSONArray data = response.getJSONArray("data");
			try {
				if (fragment.resultData == null || fragment.resultData.trim().equals(""))
					fragment.resultData = new JSONArray().toString();

				// The merged array is stored back as a string; any failure here is swallowed, so
				// the rows below are still rendered.
				fragment.resultData = CommonUtils
						.concatJsonArrays(new JSONArray(fragment.resultData), data).toString();
			} catch (Exception ignored) {
			}

			if (data != null && data.length() > 0) {
				// Cache only the first page of the top-level list
				if (this.fragment.page == 0 && (fragment.parentId == null || fragment.parentId.trim().isEmpty())) {
					if (com.raltevo.app.Raltevo.apiCacheDb != null)
						com.raltevo.app.Raltevo.apiCacheDb.putCachedJson("https://api.app.example/v1/murals/"
								+ this.fragment.orderType, data.toString());
				}

				// If the list is showing cached rows, they are cleared once before the fresh rows
				// are appended; resetting cachedViewed keeps later pages from wiping earlier ones.
				if (this.fragment.cachedViewed) {
					this.fragment.shoutAdapter.clear();
					this.fragment.shoutAdapter.notifyDataSetChanged();
					this.fragment.cachedViewed = false;
				}

				this.fragment.page = page;
				this.fragment.appendShouts(data);
			} else {
				// An empty array leaves the list untouched and only switches the empty-state icon
				// and text, each of which is null-checked.
				if (this.fragment.emptyIcon != null)
					this.fragment.emptyIcon.setImageResource(R.drawable.ic_empty);

				if (this.fragment.emptyText != null)
					this.fragment.emptyText.setText("Oops, it's empty here!");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			this.fragment.showConnectionError();
		}

	}

	@Override
	public final void onStart() {

		// While loading is true, LoadMoreScrollListener does not request another page.
		this.fragment.loading = true;
		this.fragment.networkFailureShown = false;

		if (this.fragment.emptyIcon != null)
			this.fragment.emptyIcon.setImageResource(R.drawable.ic_kimong_transparent);

		if (this.fragment.emptyText != null)
			this.fragment.emptyText.setText("");

		try
		{
			// If loading or starting the slide-in animation throws, the loader panel is made
			// visible directly instead.
			Animation animation = AnimationUtils.loadAnimation(this.fragment.getActivity(), R.anim.slide_in_top);
			this.fragment.loaderWrapper.setAnimation(animation);
			animation.setAnimationListener(new LoadMuralsShowAnimationListener(this));
			this.fragment.loaderWrapper.startAnimation(animation);
		}catch (Exception e) {
			this.fragment.loaderWrapper.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public final void onFinish() {

		this.fragment.loading = false;

		try
		{
			Animation animation = AnimationUtils.loadAnimation(this.fragment.getActivity(), R.anim.slide_out_bottom);
			this.fragment.loaderWrapper.setAnimation(animation);
			animation.setAnimationListener(new LoadMuralsHideAnimationListener(this));
			this.fragment.loaderWrapper.startAnimation(animation);
		}catch (Exception e) {
			this.fragment.loaderWrapper.setVisibility(View.GONE);
		}
	}
}
