/*
 * Shows a paged grid of comic series for one mode, order, category and keyword, loading pages from
 * the web service through ComicSeriesResponseHandler and appending them with addComics. onResume
 * calls loadSeries, which runs once per created view: it replays results restored from saved
 * state, or shows the cached first page and then requests the next one. EndlessScrollListener and
 * the retry button call loadPage for later pages. The handler maintains loading, currentPage,
 * resultData and the error-panel flag that these checks read, and saved state carries the loaded
 * results so a recreated view is rebuilt without a new request.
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
import com.raltevo.activity.HomeActivity;
import com.raltevo.activity.SearchableActivity;
import com.raltevo.app.Raltevo;
import com.raltevo.mnc.R;
import com.raltevo.model.Comic;
import com.raltevo.view.FontAwesomeButton;

import org.json.JSONArray;
import org.json.JSONTokener;

public class SeriesListFragment extends Fragment {
    /**
     * Updated by EndlessScrollListener when scrolling stops; onConfigurationChanged scrolls back
     * to it after rotation.
     */
    int                firstVisiblePosition;
    ComicSeriesAdapter adapter;

    Context context;

    /**
     * Last page whose results were applied, with 0 meaning none; loadSeries, EndlessScrollListener
     * and the retry path each request currentPage + 1.
     */
    int     currentPage  = 0;
    /**
     * True while the grid shows the cached first page, so the handler clears it before adding
     * fresh results.
     */
    boolean cachedViewed = false;
    /**
     * order, mode and category come from the arguments and together form the cache key; mode also
     * chooses between the series, subscribed and purchased endpoints.
     */
    String order    = "";
    String mode     = "";
    String category = "";
    /**
     * Every page received so far, held as one JSON array; it is saved in onSaveInstanceState and
     * replayed by loadSeries.
     */
    JSONArray resultData = null;
    ImageView emptyIcon;
    TextView  emptyText;
    private TextView notificationMessage;
    RelativeLayout    loaderWrapper;
    LinearLayout      connectionFailurePanel;
    GridView          gridView;
    /**
     * Handle of the latest request, which onStop cancels.
     */
    private RequestHandle request;

    private boolean alphabetOrder = false;

    /**
     * Set by the handler's onStart and cleared on finish or failure; loadPage does nothing while
     * it is true.
     */
    boolean loading               = false;
    /**
     * Set once the error panel is shown so that it is not shown twice; it also stops scroll paging
     * until the handler's next onStart resets it, and closing the panel leaves it set.
     */
    boolean networkFailurePanelShown = false;

    private int orientation;

    private String keyword = "";

    private RelativeLayout rootView;

    /**
     * notifyFirst allows the first load in onResume, and notifyFirstHandled records that this load
     * has happened.
     */
    private boolean notifyFirst = false;
    private boolean notifyFirstHandled = false;
    /**
     * Guards loadSeries so it runs at most once per created view.
     */
    private boolean dataRequested = false;

    /**
     * Stores the section number and filters as arguments that onCreate and onAttach read;
     * notify_first is always true here, so onResume loads data.
     */
    public static SeriesListFragment newInstance(int sectionNumber, String order, String mode, String category, String keyword, boolean alphabet) {
        SeriesListFragment fragment = new SeriesListFragment();
        Bundle             args     = new Bundle();
        args.putInt("section_number", sectionNumber);
        args.putString("series_order", order);
        args.putString("series_mode", mode);
        args.putString("series_category", category);
        args.putString("series_keyword", keyword);
        args.putBoolean("notify_first", true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Walks a view tree, releasing drawable callbacks and image bitmaps so detached views hold
     * fewer references; children of AdapterViews are not removed because AdapterView does not
     * support removeAllViews.
     */
    private void recycleView (View view)
    {
        if (view.getBackground() != null)
            view.getBackground().setCallback(null);

        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(null);
        } else
        if (view instanceof ViewGroup)
        {
            for (int i=0;i<((ViewGroup) view).getChildCount();i++)
            {
                recycleView(((ViewGroup) view).getChildAt(i));
            }
            if (!(view instanceof AdapterView))
                ((ViewGroup) view).removeAllViews();
        }
    }

    /**
     * Converts each JSON object to a Comic and adds it to the adapter; an element that fails to
     * parse is printed and skipped, and null or empty input adds nothing.
     */
    void addComics(JSONArray jcomics) {
        if (adapter != null && jcomics != null && jcomics.length() > 0) {
            for (int i = 0; i < jcomics.length(); i++) {
                try {
                    Comic comic = new Comic();
                    comic.populate(jcomics.getJSONObject(i));
                    adapter.add(comic);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void loadSeries()
    {
        // onCreateView clears dataRequested, so this body runs once for each new view and its
        // fresh adapter.
        if (!dataRequested)
        {
            dataRequested = true;
            // Restored results are only replayed here; no request is made, and later pages come
            // from scrolling.
            if (resultData != null)
            {
                addComics(resultData);
            } else
            {
                // Outside search results, the cached first page for this mode, order and category
                // is shown at once, and the network page then replaces it because cachedViewed is
                // true.
                if (!(getActivity() instanceof SearchableActivity)) {
                    cachedViewed = false;
                    String apiURL = "https://api.comicreader.example/v1/series";
                    if (mode.equals("subscribed")) {
                        apiURL = "https://api.comicreader.example/v1/users/collections/subscribed";
                    } else
                    if (mode.equals("purchased")) {
                        apiURL = "https://api.comicreader.example/v1/users/collections/purchased";
                    }
                    String cache = null;
                    if (Raltevo.apiCacheDb != null) {
                        cache = Raltevo.apiCacheDb.getCachedJson(apiURL + "/" + (mode.trim().isEmpty() ? "all" : mode) + "/" + order + "/" + category);
                        if (cache != null && !cache.trim().isEmpty()) {
                            try {
                                JSONTokener tokener = new JSONTokener(cache);
                                // A cache entry that is not a JSON array throws before
                                // cachedViewed is set and is ignored.
                                JSONArray jseries = (JSONArray) tokener.nextValue();
                                cachedViewed = true;
                                if (jseries != null) {
                                    addComics(jseries);
                                }
                            } catch (Exception jsonex) {
                            }
                        }
                    }
                }
                // Requests currentPage + 1, which is page 1 on a first load.
                loadPage(currentPage + 1);
            }
        }
    }

    public final void loadPage(int page)
    {
        // The handler sets loading when the request starts and clears it when the request ends, so
        // a second call in between does nothing.
        if (!loading) {
            RequestParams requestParams = new RequestParams();
            String coverWidth = "" + CommonUtils.getScreenWidth(getActivity());
            String coverHeight = "" + CommonUtils.getScreenHeight(getActivity());
            // Thumbnails are requested at 1.25 times the grid cell size: a 160 px item width gives
            // thumbnail_width "200", with any fraction dropped by the int cast.
            String coverThumbnailWidth = "" + (int) (getResources().getDimension(R.dimen.comic_grid_item_width) * 1.25f);
            String coverThumbnailHeight = "" + (int) (getResources().getDimension(R.dimen.comic_cover_height) * 1.25f);
            requestParams.put("cover_width", coverWidth);
            requestParams.put("cover_height", coverHeight);
            requestParams.put("thumbnail_width", coverThumbnailWidth);
            requestParams.put("thumbnail_height", coverThumbnailHeight);
            if (!order.isEmpty())
                requestParams.put("order", order);
            if (!keyword.isEmpty())
                requestParams.put("keyword", keyword);
            // The subscribed and purchased modes select their own endpoint below, so only other
            // modes are sent as a type filter.
            if (!mode.isEmpty() && !mode.equals("subscribed") && !mode.equals("purchased"))
                requestParams.put("type", mode);
            if (!category.isEmpty())
                requestParams.put("category", category);
            requestParams.put("page", String.valueOf(page));
            // The page size matches the limit that EndlessScrollListener uses to detect a full
            // last page.
            requestParams.put("limit", String.valueOf(getResources().getInteger(R.integer.comic_limit)));
            requestParams.put("google_token", Raltevo.currentUser.getEmailHash());
            String apiURL = "https://api.comicreader.example/v1/series";
            if (mode.equals("subscribed")) {
                apiURL = "https://api.comicreader.example/v1/users/collections/subscribed";
            } else
            if (mode.equals("purchased")) {
                apiURL = "https://api.comicreader.example/v1/users/collections/purchased";
            }
            // The request is stored so that onStop can cancel it; results go to a handler bound to
            // this page number.
            request = RequestFactory.createRequest(apiURL, requestParams, new ComicSeriesResponseHandler(this, page));
        }

    }

    public final void showConnectionError()
    {
        // The panel is shown at most once until the next request's onStart resets the flag; the
        // call does nothing before onCreateView has set the panel.
        if (!networkFailurePanelShown && connectionFailurePanel != null) {
            networkFailurePanelShown = true;
            try {
                notificationMessage.setText("Internet connection error!");
                Animation slide_in_top = AnimationUtils.loadAnimation(context, R.anim.slide_in_top);
                connectionFailurePanel.setAnimation(slide_in_top);
                slide_in_top.setAnimationListener(new ErrorAnimationListener2(this));
                connectionFailurePanel.startAnimation(slide_in_top);
            } catch (Exception e) {
                connectionFailurePanel.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A non-zero section number updates the host's title; any exception, such as a host
            // that is not HomeActivity or missing arguments, is printed and ignored.
            int sectionNumber = getArguments().getInt("section_number", 0);
            if (sectionNumber != 0) ((HomeActivity) activity).updateTitle(sectionNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only an actual orientation change resets the column width and scrolls back to the
        // position saved by the scroll listener.
        if (orientation != newConfig.orientation)
        {
            int columnWidth = getResources().getDimensionPixelOffset(R.dimen.comic_grid_item_width);
            gridView.setColumnWidth(columnWidth);
            gridView.setSelection(firstVisiblePosition);
            orientation = newConfig.orientation;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            order = getArguments().getString("series_order", "");
            mode = getArguments().getString("series_mode", "");
            category = getArguments().getString("series_category", "");
            keyword = getArguments().getString("series_keyword", "");
            notifyFirst = getArguments().getBoolean("notify_first", false);
        }
        // Alphabetical order selects its own layout and turns on fast scrolling in onCreateView.
        alphabetOrder = order.equals("alphabet");
        context = getActivity();
        orientation = context.getResources().getConfiguration().orientation;
        firstVisiblePosition = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String resultDataString = "";
        boolean panelShown = false;
        // Saved state takes precedence over the arguments for the keyword and the notify flags,
        // and it supplies the page, the panel state and the result data.
        if (savedInstanceState != null)
        {
            keyword = savedInstanceState.getString("series_keyword", "");
            currentPage = savedInstanceState.getInt("current_page", 0);
            panelShown = savedInstanceState.getBoolean("is_network_failure_panel_showed", false);
            cachedViewed = savedInstanceState.getBoolean("is_cached_viewed", false);
            resultDataString = savedInstanceState.getString("result_data", "");
            notifyFirst = savedInstanceState.getBoolean("notify_first", false);
            notifyFirstHandled = savedInstanceState.getBoolean("notify_first_handled", false);
        }
        rootView = (RelativeLayout) inflater.inflate(alphabetOrder ? R.layout.fragment_comic_series_list_alphabet : R.layout.fragment_comic_series_list, container, false);
        loaderWrapper = (RelativeLayout) rootView.findViewById(R.id.loader_wrapper);
        connectionFailurePanel = (LinearLayout) rootView.findViewById(R.id.connection_failure_notification);
        connectionFailurePanel.setVisibility(View.GONE);
        notificationMessage = (TextView) rootView.findViewById(R.id.notification_message);
        FontAwesomeButton button = (FontAwesomeButton) rootView.findViewById(R.id.button_retry);
        button.setOnClickListener(new RetryClickListener6(this));
        button = (FontAwesomeButton) rootView.findViewById(R.id.button_close);
        button.setOnClickListener(new CloseClickListener6(this));

        gridView = (GridView) rootView.findViewById(R.id.comic_series_grid);
        gridView.setFastScrollEnabled(alphabetOrder);

        View emptyContainer = rootView.findViewById(R.id.series_grid_empty);
        emptyIcon = (ImageView) emptyContainer.findViewById(R.id.empty_icon);
        emptyText = (TextView) emptyContainer.findViewById(R.id.empty_text);
        gridView.setEmptyView(emptyContainer);

        int sortMode = 0;
        // Sort mode is 1 for newest, 2 for update and 0 for any other order.
        if (order.equals("newest")) sortMode = 1; else
        if (order.equals("update")) sortMode = 2;
        adapter = new ComicSeriesAdapter(context.getApplicationContext(), R.layout.list_item_comic_series, keyword, false, sortMode);
        gridView.setAdapter(adapter);
        // A new view has an empty adapter, so loadSeries must be allowed to fill it again.
        dataRequested = false;
        EndlessScrollListener scrollListener = new EndlessScrollListener(this, ImageLoader.getInstance(), false, true );
        gridView.setOnScrollListener(scrollListener);
        gridView.setOnItemClickListener(new ItemClickListener(this));

        if (savedInstanceState != null) {
            // With parsed results, the saved currentPage is kept and loadSeries replays them on
            // resume; the error panel is shown again if it was up.
            if (!resultDataString.trim().isEmpty()) {
                try {
                    JSONTokener tokener = new JSONTokener(resultDataString);
                    resultData = (JSONArray) tokener.nextValue();
                    if (panelShown)
                    {
                        showConnectionError();
                    }
                    return rootView;
                } catch (Exception e) {
                }
            }
            // No usable saved result: start over from the first page
            resultData = null;
            currentPage = 0;
        }

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            loaderWrapper.clearAnimation();
        } catch (Exception e) {}
        try {
            connectionFailurePanel.clearAnimation();
        } catch (Exception e) {}
        // Drops the loaded results and releases the grid's views; each step is guarded because the
        // views may never have been created.
        resultData = null;
        if (gridView != null)
            recycleView(gridView);
        gridView = null;
        try {
            adapter.clear();
        } catch (Exception e) {}
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first load waits for onResume. It runs again, or replays restored results, only
        // when a new view with an empty adapter has been created since the last load.
        if ((notifyFirst || resultData != null) && (!notifyFirstHandled || !dataRequested)) {
            // Example: a new instance resumes with notifyFirst true and notifyFirstHandled false,
            // so it loads; resuming again with the same view finds both set and skips the load.
            notifyFirstHandled = true;
            loadSeries();
        }
    }

    // Save data from fragment
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Results are saved as a JSON string that onCreateView parses back; without results
        // nothing is saved, and the restored view resets to page 0.
        if (resultData != null) {
            outState.putString("result_data", resultData.toString());
        }
        outState.putBoolean("is_cached_viewed", cachedViewed);
        outState.putBoolean("is_network_failure_panel_showed", networkFailurePanelShown);
        outState.putInt("current_page", currentPage);
        outState.putString("series_keyword", keyword);
        outState.putBoolean("notify_first", notifyFirst);
        outState.putBoolean("notify_first_handled", notifyFirstHandled);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        // Cancels any request still running and stops the shared image loader when the fragment
        // stops.
        if (request != null) {
            request.cancel(getActivity(), true);
            request = null;
        }
        ImageLoader.getInstance().stop();
        super.onStop();
    }

}
