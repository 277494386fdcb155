/*
 * Handles the series request for SeriesChapterListFragment. onStart shows the comic's first
 * chapter as a placeholder and slides in the loading overlay, and onFinish slides the overlay out.
 * Each failure callback, and a response without a "chapters" array, shows the connection-error
 * banner. onSuccess rebuilds the adapter from the response, updates the header count and stores
 * the parsed chapters in the comic, and also in the ComicActivity when that is the host.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.raltevo.activity.ComicActivity;
import com.raltevo.mnc.R;
import com.raltevo.model.Chapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SeriesResponseHandler extends JsonResponseHandler {
	final SeriesChapterListFragment fragment;
	
	SeriesResponseHandler(SeriesChapterListFragment seriesChapterListFragment) {
		super();
		
		fragment = seriesChapterListFragment;
	}
	
	@Override
	public final void onFailure(int statusCode, Throwable error, JSONObject errorResponse) {
		super.onFailure(statusCode, error, errorResponse);
		
		fragment.showConnectionError();
	}
	
	@Override
	public final void onFailure(String responseBody, Throwable error) {
		super.onFailure(responseBody, error);
		
		fragment.showConnectionError();
	}

	@Override
	public final void onFailure(Throwable error, JSONObject errorResponse) {
		super.onFailure(error, errorResponse);
		
		fragment.showConnectionError();
	}
	
	@Override
	public final void onSuccess(JSONObject result) {
		try {
			final JSONArray data = result.getJSONArray("chapters");
			// Holds only the latest response, while resultArray keeps growing: two responses of 5
			// chapters leave 5 here and 10 in resultArray.
			fragment.resultData = data.toString();
			if (data != null) {
				if (fragment.resultArray == null) {
					fragment.resultArray = data;
				} else {
					for (int i = 0, max = data.length(); i < max; i++) {
						try {
							fragment.resultArray.put(data.get(i));
						} catch (Exception exception) {
							// Do nothing on exception
						}
					}
				}
			}
			final ChapterListAdapter adapter = fragment.adapter;
			
			try {
				if (adapter != null) {
					if (data != null) {
						if (data.length() > 0) {
							// The sort flag resets because the rows are rebuilt in this handler's
							// order.
							fragment.currentSort = false;

							if (fragment.adapter != null) {
								fragment.adapter.clear();
								fragment.adapter.notifyDataSetChanged();
							}

							final ArrayList<Chapter> saveData = new ArrayList<Chapter>();
							Chapter chapterItem;
							JSONObject chapterData;
							int dataSize = data.length();

							// Chapters are added from last to first: a response of [c1, c2, c3]
							// shows c3, c2, c1, and comic.chapters keeps that order for the sort
							// button.
							for (int i=dataSize-1; i >= 0; i--) {
								try {
									chapterData = data.getJSONObject(i);

									chapterItem = new Chapter();
									chapterItem.populate(chapterData);
									// Replaces whatever populate set with the series' author.
									chapterItem.authorName = fragment.comic.authorName;

									saveData.add(chapterItem);

									fragment.adapter.add(chapterItem);
									fragment.adapter.notifyDataSetChanged();
								} catch (Exception exception) {
									exception.printStackTrace();
								}
							}
							// The header text needs an attached activity to read the string
							// resource.
							if (fragment.chapterHeader != null && dataSize > 0 && fragment.getActivity() != null) {
								fragment.chapterHeader.setText(dataSize + " " + fragment.getActivity().getString(R.string.series_chapter));
							}
							fragment.comic.chapters = saveData;
							// Gives the updated comic to a ComicActivity host.
							if (fragment.getActivity() instanceof ComicActivity) {
								((ComicActivity) fragment.getActivity()).comic = fragment.comic;
							}
						}
					}
				}
			} catch (Exception exception) {
				// Do nothing on exception
			}
		} catch (JSONException exception) {
			// A missing or non-array "chapters" value lands here. Exceptions after the array has
			// been read are swallowed by the inner catch instead.
			fragment.showConnectionError();
		}
	}
	
	@Override
	public final void onStart() {
		// A known first chapter replaces the current rows and is shown alone while the request
		// runs.
		if (fragment.comic.firstChapter != null) {
			fragment.adapter.clear();
			fragment.adapter.add(fragment.comic.firstChapter);
			fragment.adapter.notifyDataSetChanged();
		}
		try {
			// If the animation cannot be loaded or started, the overlay is shown directly, as long
			// as it exists.
			final Animation slideIn = AnimationUtils.loadAnimation(fragment.context, R.anim.slide_in_top);
			fragment.loadingWrapper.setAnimation(slideIn);
			slideIn.setAnimationListener(new LoadingShowListener(SeriesResponseHandler.this));
			fragment.loadingWrapper.startAnimation(slideIn);
		} catch (Exception exception) {
			if (fragment.loadingWrapper != null) {
				fragment.loadingWrapper.setVisibility(View.VISIBLE);
			}
		}
	}
	
	@Override
	public final void onFinish() {
		try {
			final Animation slideOut = AnimationUtils.loadAnimation(fragment.context, R.anim.slide_out_bottom);
			fragment.loadingWrapper.setAnimation(slideOut);
			slideOut.setAnimationListener(new LoadingHideListener(SeriesResponseHandler.this));
			fragment.loadingWrapper.startAnimation(slideOut);
		} catch (Exception exception) {
			if (fragment.loadingWrapper != null) {
				fragment.loadingWrapper.setVisibility(View.GONE);
			}
		}
	}
}
