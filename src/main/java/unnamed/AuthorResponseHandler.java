/*
 * Receives the response to AuthorDetailFragment's author request and writes it straight into the
 * fragment's views: name, about text, avatar, header background, link visibility, then the series
 * list and its count. Progress in the activity's title bar is shown at start and hidden at finish,
 * but only when the fragment is not a dialog and still has a context. A parse failure in either
 * part, like a failed request, ends in the fragment's connection error panel.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.raltevo.model.Author;
import com.raltevo.model.Comic;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AuthorResponseHandler extends JsonResponseHandler {

	private AuthorDetailFragment fragment;
	
	AuthorResponseHandler(AuthorDetailFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onStart() {
		try {
			// The cast relies on context being the hosting activity, as the fragment sets it; any
			// failure is only logged.
			if (!fragment.dialogCreated && fragment.context != null) {
				Activity activity = (Activity) fragment.context;
				activity.setProgressBarIndeterminateVisibility(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public final void onFinish() {
		try {
			if (!fragment.dialogCreated && fragment.context != null) {
				Activity activity = (Activity) fragment.context;
				activity.setProgressBarIndeterminateVisibility(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public final void onSuccess(JSONObject response) {
		try {
			response.toString();
			try {
				fragment.author = new Author(response);
				if (fragment.author != null) {
					fragment.displayNameText.setText(fragment.author.displayName);
					// About text that is blank after trimming shows as a dash; otherwise it is
					// rendered as HTML.
					fragment.infoText.setText(fragment.author.about.trim().isEmpty() ? "-" : Html.fromHtml(fragment.author.about));
					ImageLoader.getInstance().displayImage(fragment.author.avatar, fragment.avatarView, fragment.imageOptions);
					if (fragment.author.cover != null && !fragment.author.cover.trim().isEmpty()) {
						// A cover starting with '#' is read as a colour string such as "#336699";
						// anything else is loaded as an image URL.
						if (fragment.author.cover.startsWith("#")) {
							// add color
							try {
								fragment.metaWrapper.setBackgroundColor(Color.parseColor(fragment.author.cover));
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							// load the cover image without a target view
							ImageLoader imageLoader = ImageLoader.getInstance();
							String cover = fragment.author.cover;
							// The listener sets the loaded bitmap as the meta wrapper's
							// background.
							HeaderBackgroundLoadListener listener = new HeaderBackgroundLoadListener(fragment);
							imageLoader.loadImage(cover, listener);
						}
					}
					// the website link view is always shown
					if (fragment.author.webLink.trim().isEmpty()) {
					}
					// A link view is hidden when its link is blank; nothing here makes it visible
					// again.
					if (fragment.author.socialLink.trim().isEmpty()) {
						fragment.facebookLinkText.setVisibility(View.GONE);
					}
					if (fragment.author.otherLink.trim().isEmpty()) {
						fragment.twitterLinkText.setVisibility(View.GONE);
					}
					// there is no view for this link
					if (fragment.author.deviantartLink.trim().isEmpty()) {
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Rethrowing as JSONException sends control to the outer catch, which shows the
				// error panel.
				throw new JSONException("Error parsing author");
			}
			try {
				JSONArray series = null;
				try {
					if ("3679".equals("all")) {
						series = response.getJSONArray("series");
					}
				} catch (Exception e) {
					series = response.getJSONArray("series");
				}
				// Each comic is added and the list refreshed per item, and items that fail are
				// skipped; the header still counts the whole array, so five entries give "Comics
				// (5 titles)" even if one failed.
				if (series != null && series.length() > 0) {
					int seriesLength = series.length();
					for (int i = 0; i < seriesLength; i++) {
						try {
							Comic comic = new Comic(series.getJSONObject(i));
							fragment.seriesAdapter.add(comic);
							fragment.seriesAdapter.notifyDataSetChanged();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					fragment.seriesHeaderText.setText("Comics (" + seriesLength + " titles)");
				} else if (series != null && series.length() == 0) {
					// With no series, the empty view and the header text are hidden and the list
					// stays visible, so only the author header shows.
					fragment.emptyView.setVisibility(View.GONE);
					fragment.seriesList.setVisibility(View.VISIBLE);
					fragment.seriesHeaderText.setVisibility(View.GONE);
				} else if (series == null) {
					fragment.emptyView.setVisibility(View.GONE);
					fragment.seriesList.setVisibility(View.VISIBLE);
					fragment.seriesHeaderText.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
				throw new JSONException("Error parsing series");
			}
		} catch (JSONException e) {
			fragment.showConnectionError();
		}
	}
	
	@Override
	public final void onFailure(int statusCode, Throwable error, JSONObject errorResult) {
		// Runs the base handler first, then shows the fragment's error panel.
		super.onFailure(statusCode, error, errorResult);
		fragment.showConnectionError();
	}
	
}
