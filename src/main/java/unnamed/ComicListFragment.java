/*
 * Shows one section of the chapter grid, fetching it page by page and keeping loaded pages across
 * recreation. onCreateView builds the views and restores saved state; onResume calls loadChapters,
 * which replays saved or cached rows and then calls loadPage. ChapterResponseHandler appends each
 * reply to resultData and the adapter, and ChapterScrollListener2 requests later pages at the
 * grid's end. The helper listeners read and write the package-visible fields directly, so those
 * fields are state shared with them.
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
import com.raltevo.activity.SearchableActivity;
import com.raltevo.app.Raltevo;
import com.raltevo.mnc.R;
import com.raltevo.model.Chapter;
import com.raltevo.view.FontAwesomeButton;

import org.json.JSONArray;
import org.json.JSONTokener;

public class ComicListFragment extends Fragment {
    /**
     * Bundle keys; DATA_SECTION, DATA_KEYWORD and DATA_NOTIFY_FIRST are also read from the
     * fragment arguments in onCreate.
     */
    private static final String DATA_RESULT = "result_data";

    private static final String DATA_CACHED = "is_cached_viewed";
    private static final String DATA_PAGE = "current_page";
    private static final String DATA_KEYWORD = "chapter_keyword";
    private static final String DATA_FAILURE_SHOWED = "is_network_failure_panel_showed";
    private static final String DATA_SECTION = "section_number";
    private static final String DATA_NOTIFY_FIRST = "notify_first";
    private static final String DATA_NOTIFIED_FIRST = "notify_first_handled";

    private RelativeLayout rootView;
    /**
     * Package-visible views are reached directly by the response handler and the animation
     * listeners.
     */
    RelativeLayout loaderWrapper;
    GridView gridView;
    LinearLayout failureNotification;
    private TextView notificationMessage;
    Context context;
    ChapterListAdapter adapter;

    ImageView emptyIcon;
    TextView emptyText;

    private RequestHandle request;
    private int orientation;
    /**
     * First visible grid index, recorded by the scroll listener when scrolling stops and used to
     * restore position on rotation.
     */
    int firstVisiblePosition;

    /**
     * Chooses the filters and endpoint in loadPage; 7 selects the subscribed chapters endpoint.
     */
    int sectionNumber;
    /**
     * Last page that returned data; 0 means none yet, so the next load asks for page 1.
     */
    int currentPage = 0;

    /**
     * True while rows from the cache fill the adapter; the first live page clears them.
     */
    boolean isCachedViewed = false;
    /**
     * Set while the failure banner is up; it blocks repeat banners and end-of-grid loads, and the
     * handler's onStart clears it.
     */
    boolean isNetworkFailureShown = false;

    /**
     * notifyFirst gates loading in onResume, and notifyFirstHandled records that the first load
     * happened.
     */
    private boolean notifyFirst = false;
    private boolean notifyFirstHandled = false;
    /**
     * Reset for each created view so loadChapters runs once per view.
     */
    private boolean isLoaded = false;

    /**
     * Set by the handler's onStart and cleared when the request finishes; loadPage does nothing
     * while it is true.
     */
    boolean isLoading = false;

    /**
     * Every page loaded so far as raw JSON, saved as a string in onSaveInstanceState and replayed
     * by loadChapters; null means nothing to replay.
     */
    JSONArray resultData = null;
    private String chapterKeyword = "";

    /**
     * Walks the view tree depth first, detaching background drawable callbacks, dropping ImageView
     * bitmaps and removing the children of plain ViewGroups after their own children are done.
     */
    private void recycleViews(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }

        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(null);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                recycleViews(((ViewGroup) view).getChildAt(i));
            }

            // adapter views don't support removeAllViews()
            if (!(view instanceof AdapterView)) {
                ((ViewGroup) view).removeAllViews();
            }
        }
    }

    /**
     * Turns each JSON object into a Chapter and adds it, then refreshes the grid once; an element
     * that fails to parse is logged and skipped. A null or empty array, or no adapter, does
     * nothing.
     */
    void addChapters(JSONArray jsonArray) {
        if (adapter != null && jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    Chapter dataChapter = new Chapter();
                    dataChapter.populate(jsonArray.getJSONObject(i));

                    adapter.add(dataChapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs at most once per created view because of isLoaded. Restored data is re-added with no
     * network request. Otherwise the cached first page is shown, except under SearchableActivity,
     * and then the next page is requested.
     */
    public final void loadChapters() {
        if (!isLoaded) {
            isLoaded = true;

            if (resultData != null) {
                addChapters(resultData);
            } else {
                // The search screen skips the cache and goes straight to the network.
                if (!(getActivity() instanceof SearchableActivity)) {
                    isCachedViewed = false;

                    String cache = null;
                    if (Raltevo.apiCacheDb != null) {
                        cache = Raltevo.apiCacheDb.getCachedJson("https://api.comicapp.example/v1/chapters/" + sectionNumber);
                    }

                    // The cached text must parse to a JSONArray; any other value or a parse error
                    // leaves isCachedViewed false and shows no rows until the fetch returns.
                    if (cache != null && !cache.trim().isEmpty()) {
                        try {
                            Object json = new JSONTokener(cache).nextValue();
                            JSONArray cachedData = (JSONArray) json;
                            isCachedViewed = true;

                            addChapters(cachedData);
                        } catch (Exception e) {
                        }
                    }
                }

                // Runs whether or not the cache hit, so cached rows only stand until the live
                // first page; with currentPage 0 this asks for page 1.
                loadPage(currentPage + 1);
            }
        }
    }

    /**
     * Builds the query for one page and starts the request, keeping its handle; the call is
     * dropped while isLoading is true.
     */
    public final void loadPage(int page) {
        if (!isLoading) {
            RequestParams params = new RequestParams();

            String coverWidth = String.valueOf(CommonUtils.getScreenWidth(getActivity()));
            String coverHeight = String.valueOf(CommonUtils.getScreenHeight(getActivity()));
            // Thumbnails ask for 1.25 times the grid cell dimensions, truncated; a cell 160 px
            // wide sends 200.
            String thumbWidth = String.valueOf((int) (getResources().getDimension(R.dimen.comic_grid_item_width) * 1.25f));
            String thumbHeight = String.valueOf((int) (getResources().getDimension(R.dimen.comic_cover_height) * 1.25f));
            params.put("cover_width", coverWidth);
            params.put("cover_height", coverHeight);
            params.put("thumbnail_width", thumbWidth);
            params.put("thumbnail_height", thumbHeight);

            params.put("page", String.valueOf(page));
            // The same resource the scroll listener divides by to tell whether the last page came
            // back full.
            params.put("limit", String.valueOf(getResources().getInteger(R.integer.comic_limit)));

            params.put("series_info", "1");
            // currentUser is dereferenced here, so it must be set before any load.
            params.put("google_token", Raltevo.currentUser.getEmailHash());

            // Each section maps to order, price and type filters; sections not listed, 7 among
            // them, send only price all.
            switch (sectionNumber) {
                case 2:
                    params.put("order", "newest");
                    params.put("price", "all");
                    params.put("type", "all");
                    break;

                case 3:
                    params.put("order", "popular");
                    params.put("price", "all");
                    break;

                case 4:
                    params.put("price", "premium");
                    params.put("type", "all");
                    break;

                case 5:
                    params.put("type", "featured");
                    params.put("price", "all");
                    break;

                case 6:
                    params.put("order", "hot");
                    params.put("price", "all");
                    params.put("type", "all");
                    break;

                case 8:
                    params.put("order", "last-read");
                    params.put("price", "all");
                    params.put("type", "all");
                    break;

                default:
                    params.put("price", "all");
                    break;
            }

            // An empty keyword sends no keyword parameter.
            if (!chapterKeyword.isEmpty()) {
                params.put("keyword", chapterKeyword);
            }

            String url = null;

            // Section 7 reads the user's subscribed collection; every other section uses the
            // general chapters endpoint with the filters above.
            switch (sectionNumber) {
                // subscribed chapters
                case 7:
                    url = "https://api.comicapp.example/v1/users/collections/subscribed/chapters";
                    break;

                default:
                    url = "https://api.comicapp.example/v1/chapters";
                    break;
            }

            // The handle is kept so onStop can cancel it, and the handler is bound to this page
            // number.
            request = RequestFactory.createRequest(url, params, new ChapterResponseHandler(this, page));
        }
    }

    /**
     * Shows the banner once until isNetworkFailureShown is cleared, and does nothing before the
     * banner view exists. The slide-in listener makes the banner visible when the animation
     * starts; if anything throws, the banner is shown directly.
     */
    public final void showConnectionError() {
        if (!isNetworkFailureShown && failureNotification != null) {
            isNetworkFailureShown = true;

            try {
                notificationMessage.setText("Internet connection error!");
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_top);
                failureNotification.setAnimation(animation);
                animation.setAnimationListener(new ErrorAnimationListener(this));

                failureNotification.startAnimation(animation);
            } catch (Exception e) {
                failureNotification.setVisibility(View.VISIBLE);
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
    }

    /**
     * On an orientation change, reloads the column width from resources for the new configuration
     * and scrolls back to the saved first visible position.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (orientation != newConfig.orientation) {
            int gridWidth = getResources().getDimensionPixelOffset(R.dimen.comic_grid_item_width);

            gridView.setColumnWidth(gridWidth);
            gridView.setSelection(firstVisiblePosition);

            orientation = newConfig.orientation;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host activity, kept as the context for animations and the adapter.
        context = getActivity();

        // Arguments supply the starting section, keyword and notifyFirst; saved state read in
        // onCreateView overrides them.
        if (getArguments() != null) {
            sectionNumber = getArguments().getInt(ComicListFragment.DATA_SECTION, 0);
            chapterKeyword = getArguments().getString(ComicListFragment.DATA_KEYWORD, "");
            notifyFirst = getArguments().getBoolean(ComicListFragment.DATA_NOTIFY_FIRST, false);
        }

        orientation = context.getResources().getConfiguration().orientation;
        firstVisiblePosition = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Local string of saved results, separate from the resultData field; it is parsed only
        // after the views exist.
        String resultData = "";
        boolean isFailureVisible = false;

        if (savedInstanceState != null) {
            sectionNumber = savedInstanceState.getInt(ComicListFragment.DATA_SECTION, 0);
            chapterKeyword = savedInstanceState.getString(ComicListFragment.DATA_KEYWORD, "");
            currentPage = savedInstanceState.getInt(ComicListFragment.DATA_PAGE, 0);
            isFailureVisible = savedInstanceState.getBoolean(ComicListFragment.DATA_FAILURE_SHOWED, false);
            isCachedViewed = savedInstanceState.getBoolean(ComicListFragment.DATA_CACHED, false);
            resultData = savedInstanceState.getString(ComicListFragment.DATA_RESULT, "");
            notifyFirst = savedInstanceState.getBoolean(ComicListFragment.DATA_NOTIFY_FIRST, false);
            notifyFirstHandled = savedInstanceState.getBoolean(ComicListFragment.DATA_NOTIFIED_FIRST, false);
        }

        rootView = (RelativeLayout) inflater.inflate(R.layout.fragment_comic_list, container, false);

        loaderWrapper = (RelativeLayout) rootView.findViewById(R.id.loader_wrapper);

        failureNotification = (LinearLayout) rootView.findViewById(R.id.connection_failure_notification);
        // The banner starts hidden; a banner that was visible when state was saved is shown again
        // below.
        failureNotification.setVisibility(LinearLayout.GONE);
        notificationMessage = (TextView) rootView.findViewById(R.id.notification_message);

        FontAwesomeButton button = (FontAwesomeButton) rootView.findViewById(R.id.button_retry);
        button.setOnClickListener(new ComicListRetryClickListener(this));

        button = (FontAwesomeButton) rootView.findViewById(R.id.button_close);
        button.setOnClickListener(new CloseClickListener2(this));

        gridView = (GridView) rootView.findViewById(R.id.home_grid);

        View emptyView = rootView.findViewById(R.id.comic_grid_empty);
        emptyIcon = (ImageView) emptyView.findViewById(R.id.empty_icon);
        emptyText = (TextView) emptyView.findViewById(R.id.empty_text);
        gridView.setEmptyView(emptyView);

        // A new adapter starts empty for each view, so isLoaded is reset to let loadChapters fill
        // it again.
        adapter = new ChapterListAdapter(context.getApplicationContext(), R.layout.list_item_comic, false, "", chapterKeyword);
        gridView.setAdapter(adapter);
        isLoaded = false;

        // Image loading pauses on fling but not on plain scrolling.
        final ChapterScrollListener2 scrollListener = new ChapterScrollListener2(this, ImageLoader.getInstance(), false, true);
        gridView.setOnScrollListener(scrollListener);
        gridView.setOnItemClickListener(new ChapterItemClickListener(this));

        // Saved results become resultData for loadChapters to replay; an empty or unparsable
        // string resets to page 0 so loading starts over. The banner is shown again only when the
        // results parsed.
        if (savedInstanceState != null) {
            if (resultData.trim().isEmpty()) {
                this.resultData = null;
                currentPage = 0;
            } else {
                try {
                    Object json = new JSONTokener(resultData).nextValue();
                    this.resultData = (JSONArray) json;

                    if (isFailureVisible) {
                        showConnectionError();
                    }
                } catch (Exception e) {
                    this.resultData = null;
                    currentPage = 0;
                }
            }
        }

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Each cleanup step is guarded so a missing view or adapter does not throw.
        try {
            loaderWrapper.clearAnimation();
        } catch (Exception e) {
        }

        try {
            failureNotification.clearAnimation();
        } catch (Exception e) {
        }

        // Clearing resultData leaves nothing for loadChapters to replay.
        resultData = null;
        if (gridView != null)
            recycleViews(gridView);
        gridView = null;

        try {
            adapter.clear();
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Loads on the first resume. It loads again, or replays restored results, only when a new
        // view with an empty adapter has been created since the last load.
        if ((notifyFirst || resultData != null) && (!notifyFirstHandled || !isLoaded)) {
            notifyFirstHandled = true;
            loadChapters();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Results are saved only after some page has loaded; currentPage and the cache flag go
        // with them so paging continues after restore.
        if (resultData != null) {
            outState.putString(ComicListFragment.DATA_RESULT, resultData.toString());
        }

        outState.putBoolean(ComicListFragment.DATA_CACHED, isCachedViewed);
        outState.putInt(ComicListFragment.DATA_PAGE, currentPage);
        outState.putString(ComicListFragment.DATA_KEYWORD, chapterKeyword);
        outState.putBoolean(ComicListFragment.DATA_FAILURE_SHOWED, isNetworkFailureShown);
        outState.putInt(ComicListFragment.DATA_SECTION, sectionNumber);
        outState.putBoolean(ComicListFragment.DATA_NOTIFY_FIRST, notifyFirst);
        outState.putBoolean(ComicListFragment.DATA_NOTIFIED_FIRST, notifyFirstHandled);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        // Cancels the pending request and drops its handle before the fragment stops.
        if (request != null) {
            request.cancel(getActivity(), true);
            request = null;
        }

        // ImageLoader is a shared singleton, so this stops its loads for every screen, not just
        // this grid.
        ImageLoader.getInstance().stop();

        if (failureNotification != null) {
            failureNotification.clearAnimation();
        }

        super.onStop();
    }
}
