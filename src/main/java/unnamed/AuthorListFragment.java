/*
 * Shows a paged grid of authors matching a keyword, loading pages from the authors endpoint as the
 * grid scrolls and keeping every loaded page as JSON so it survives saved instance state. When a
 * saved bundle is present, onCreateView builds the grid, adapter and error panel and restores
 * keyword, page number, error flag and cached results. onResume then either replays those results
 * into the new adapter or starts the first load when "notify_first" is set. loadMore runs once per
 * view, guarded by nextPageRequested, and loadPage is skipped while loadingPage is true, a flag
 * this class only reads. onStop cancels the request and stops the image loader; onDetach clears
 * animations, bitmaps and the adapter.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.raltevo.app.Raltevo;
import com.raltevo.mnc.R;
import com.raltevo.model.Author;
import com.raltevo.view.FontAwesomeButton;

import org.json.JSONArray;
import org.json.JSONTokener;

public class AuthorListFragment extends Fragment {

	/**
	 * Sent with each page request; it comes from the "search_keyword" argument, then from saved
	 * state.
	 */
	private String keyword = "";
	
	ImageView emptyIcon;
	
	TextView emptyText;
	
	RelativeLayout loaderWrapper;
	
	GridView gridView;
	
	Context context;
	
	AuthorListAdapter authorAdapter;
	
	private RelativeLayout rootView;
	
	/**
	 * currentPage is the last page number loaded, and loads ask for currentPage + 1; savedPosition
	 * is the grid position restored after a rotation, set to 0 in onCreate.
	 */
	int currentPage = 0, savedPosition;
	
	private RequestHandle request;
	
	/**
	 * Lets showConnectionError run only once; it is saved, so a restored view shows the panel
	 * again.
	 */
	boolean networkFailureShown = false;
	
	LinearLayout notificationPanel;
	
	/**
	 * notifyFirst asks onResume to start the first load, notifyFirstHandled records that it has,
	 * and nextPageRequested blocks a second loadMore until onCreateView clears it for a new view.
	 */
	private boolean notifyFirst = false, notifyFirstHandled = false, nextPageRequested = false;
	
	boolean loadingPage = false;
	
	/**
	 * Every page loaded so far, in order; saved as a string in onSaveInstanceState and replayed
	 * into a fresh adapter by loadMore.
	 */
	JSONArray results = null;
	
	private TextView messageText;
	
	/**
	 * Last orientation seen, so onConfigurationChanged lays out the grid again only on a real
	 * rotation.
	 */
	private int orientation;
	
	/**
	 * Walks the tree depth first, detaching background callbacks and dropping ImageView bitmaps.
	 * Children of ordinary groups are then removed; AdapterView children are left, because
	 * AdapterView does not support removeAllViews.
	 */
	private void clearViews(View view) {
		if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
		if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            imageView.setImageBitmap(null);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				clearViews(((ViewGroup) view).getChildAt(i));
			}
			if (!(view instanceof AdapterView)) {
				((ViewGroup) view).removeAllViews();
			}
        }
	}

	// Collects the loaded pages so they can be saved in onSaveInstanceState.
	void appendResults(JSONArray page) {
		// The first page becomes the cache itself; later pages are copied in item by item, so a
		// 20-item cache plus a 20-item page holds 40. Items that throw are skipped.
		if (results == null) {
			results = page;
		} else {
			for (int i = 0; i < page.length(); i++) {
				try {
					results.put(page.get(i));
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Builds an Author from each object, skips any that fail to parse, and notifies the adapter
	 * once at the end. Does nothing for a null or empty array or before the adapter exists.
	 */
	void appendAuthors(JSONArray authors) {
		if (authorAdapter != null && authors != null && authors.length() > 0) {
			for (int i = 0; i < authors.length(); i++) {
				try {
					Author author = new Author();
					author.populate(authors.getJSONObject(i));
					authorAdapter.add(author);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			authorAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * The first call either replays the cached results, when restored state left some, or requests
	 * page currentPage + 1. Further calls are ignored until nextPageRequested is cleared, which in
	 * this class only onCreateView does.
	 */
	public final void loadMore() {
		if (!nextPageRequested) {
			nextPageRequested = true;
			if (results != null) {
				appendAuthors(results);
			} else {
				loadPage(currentPage + 1);
			}
		}
	}
	
	/**
	 * Builds the query from the cover size strings, the keyword, the page index, the page limit
	 * and the current user's email hash, and keeps the handle so onStop can cancel it.
	 * ComicPageResponseHandler is given the index along with the response.
	 */
	public final void loadPage(int index) {
		if (!loadingPage) {
			RequestParams params = new RequestParams();
			String imageHeight = getString(R.string.comic_cover_height);
			params.put("cover_width", getString(R.string.comic_cover_width));
			params.put("cover_height", imageHeight);
			params.put("keyword", keyword);
			params.put("page", String.valueOf(index));
			params.put("limit", String.valueOf(getResources().getInteger(R.integer.comic_limit)));
			params.put("google_token", Raltevo.currentUser.getEmailHash());
			request = RequestFactory.createRequest("https://api.comicreader.example/v1/authors", params, new ComicPageResponseHandler(this, index));
		}
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	/**
	 * Slides the panel in with ShowOnStartListener2 as listener, or shows it at once if the
	 * animation throws; skipped when the panel is already flagged as shown or not yet found.
	 */
	public final void showConnectionError() {
		if (!networkFailureShown && notificationPanel != null) {
			networkFailureShown = true;
			try {
				messageText.setText("Internet connection error!");
				Animation animSlideIn = AnimationUtils.loadAnimation(context, R.anim.slide_in_top);
				notificationPanel.setAnimation(animSlideIn);
				animSlideIn.setAnimationListener(new ShowOnStartListener2(this));
				notificationPanel.startAnimation(animSlideIn);
			} catch (Exception e) {
				notificationPanel.setVisibility(View.VISIBLE);
			}
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The column width is read again from resources, which can differ by orientation, and then
		// the grid jumps back to savedPosition.
		if (orientation != newConfig.orientation) {
			int columnWidth = getResources().getDimensionPixelOffset(R.dimen.comic_grid_item_width);
			gridView.setColumnWidth(columnWidth);
			gridView.setSelection(savedPosition);
			orientation = newConfig.orientation;
		}
	}
	
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		Bundle argBundle = getArguments();
		if (argBundle != null) {
			// Both keys have defaults, so missing arguments mean an empty keyword and no automatic
			// first load.
			keyword = argBundle.getString("search_keyword", "");
			notifyFirst = getArguments().getBoolean("notify_first", false);
		}
		context = getActivity();
		orientation = getResources().getConfiguration().orientation;
		savedPosition = 0;
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		// This local string shadows the results field; the parsed array goes into this.results
		// below.
		String results = "";
		boolean showError = false;
		if (bundle != null) {
			keyword = bundle.getString("search_keyword", "");
			currentPage = bundle.getInt("current_page", 0);
			showError = bundle.getBoolean("is_network_failure_panel_showed", false);
			results = bundle.getString("result_data", "");
			notifyFirst = bundle.getBoolean("notify_first", false);
			notifyFirstHandled = bundle.getBoolean("notify_first_handled", false);
		}
        rootView = (RelativeLayout) View.inflate(getActivity(), R.layout.fragment_author_list, null);
        loaderWrapper = (RelativeLayout) rootView.findViewById(R.id.loader_wrapper);
        notificationPanel = (LinearLayout) rootView.findViewById(R.id.connection_failure_notification);
		notificationPanel.setVisibility(View.GONE);
		messageText = (TextView) rootView.findViewById(R.id.notification_message);
		FontAwesomeButton retry = (FontAwesomeButton) rootView.findViewById(R.id.button_retry);
		retry.setOnClickListener(new ListRetryClickListener(this));
		FontAwesomeButton close = (FontAwesomeButton) rootView.findViewById(R.id.button_close);
		close.setOnClickListener(new AnimateOutClickListener(this));
		gridView = (GridView) rootView.findViewById(R.id.author_grid);
		View emptyView = rootView.findViewById(R.id.author_grid_empty);
		emptyIcon = (ImageView) emptyView.findViewById(R.id.empty_icon);
		emptyText = (TextView) emptyView.findViewById(R.id.empty_text);
		gridView.setEmptyView(emptyView);
		
		ImageLoader imageLoader = ImageLoader.getInstance();
		authorAdapter = new AuthorListAdapter(getActivity(), R.layout.list_author, keyword, false);
		gridView.setAdapter(authorAdapter);
		// A new view gets an empty adapter, so loadMore must be allowed to run again to fill it.
		nextPageRequested = false;
		gridView.setOnScrollListener(new ComicEndlessScrollListener(this, imageLoader, false, true));
		gridView.setOnItemClickListener(new AuthorItemClickListener(this));
		
		if (bundle != null) {
			if (!results.trim().isEmpty()) {
				try {
					// The saved string is parsed back into an array; the error panel is shown
					// again only if parsing worked.
					this.results = (JSONArray) new JSONTokener(results).nextValue();
					if (showError) {
						showConnectionError();
					}
				} catch (Exception e) {
					// Unparseable or absent saved data resets to page 0, so the next load asks for
					// page 1.
					this.results = null;
					currentPage = 0;
				}
			} else {
				this.results = null;
				currentPage = 0;
			}
		}
		
		return rootView;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

	@Override
    public void onStart() {
        super.onStart();
    }
	
	@Override
	public void onResume() {
		super.onResume();
		// With notifyFirst, the first load waits for onResume. It runs again, or replays restored
		// results, only when a new view with an empty adapter has been created since the last load.
		if ((notifyFirst || results != null) && (!notifyFirstHandled || !nextPageRequested)) {
			notifyFirstHandled = true;
			loadMore();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		try {
			// Each cleanup step is wrapped on its own, so a missing view or adapter skips only
			// that step.
			loaderWrapper.clearAnimation();
		} catch (Exception e) {
		}
		try {
			notificationPanel.clearAnimation();
		} catch (Exception e) {
		}
		// With the cache dropped, a later onResume has nothing to replay.
		results = null;
		if (gridView != null)
			clearViews(gridView);
        gridView = null;
        try {
			authorAdapter.clear();
        } catch (Exception e) {
        }
	}
	
	@Override
	public void onStop() {
		if (request != null) {
			request.cancel(getActivity(), true);
			// Nulling the handle keeps a later onStop from cancelling it twice.
			request = null;
		}
		// Stops the shared image loader as a whole, not only this grid's loads.
		ImageLoader.getInstance().stop();
		super.onStop();
	}
	
	@Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written only when present; onCreateView reads a missing "result_data" as empty and
        // resets to page 0.
        if (results != null) {
        	outState.putString("result_data", results.toString());
    	}
        outState.putInt("current_page", currentPage);
        outState.putString("search_keyword", keyword);
        outState.putBoolean("is_network_failure_panel_showed", networkFailureShown);
        outState.putBoolean("notify_first", notifyFirst);
        outState.putBoolean("notify_first_handled", notifyFirstHandled);
    }
	
}
