/*
 * Shows a comic's detail screen: a header with cover, title, author avatar and a count line, above
 * a two-tab ViewPager. The first tab is a synopsis for one-shot comics and a chapter list
 * otherwise, and the second lists comments; each tab fragment gets the comic in its arguments
 * bundle. The comic, selected tab and whether the screen was opened from a notification come from
 * saved state or the intent and are saved again on rotation. Back and Up return to
 * LauncherActivity when opened from a notification, and the static accessors let the header and
 * button listeners read and change the header state.
 */
package com.raltevo.activity;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.ShareActionProvider;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.raltevo.mnc.R;
import com.raltevo.model.Comic;

import unnamed.ActivityTracker;
import unnamed.AuthorButtonClickListener;
import unnamed.AuthorClickListener;
import unnamed.CommentFragment;
import unnamed.CoverToggleClickListener;
import unnamed.DisplayOptions;
import unnamed.FragmentStateTabAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import unnamed.ReadOneshotClickListener;
import unnamed.SeriesChapterListFragment;
import unnamed.SeriesSynopsisFragment;
import unnamed.SubscribeClickListener;
import unnamed.ThumbnailImageLoader;

public class ComicActivity extends FragmentActivity implements ViewPager.OnPageChangeListener {
    /**
     * "series_data" is used both as an intent extra and as the key for the comic in each tab's
     * arguments.
     */
    private static final String BUNDLE_SERIES_DATA = "series_data";
    private static final String BUNDLE_CURRENT_TAB = "current_tab";
    private static final String BUNDLE_IS_INVOKED_FROM_NOTIFICATION = "is_invoked_from_notification";
    private static final String BUNDLE_COMMENT_PAGE = "comment_page";
    private static final String BUNDLE_COMMENT_DATA = "comment_data";

    /**
     * Comment paging state, reset on every create and not saved with the instance state.
     */
    public String commentComicId;
    public String commentData;
    public int commentPage;
    public Comic comic;
    private View rootView;
    private RelativeLayout seriesInfoView;
    private Context context;
    private ViewPager viewPager;
    private FragmentStateTabAdapter pagerAdapter;
    private PagerSlidingTabStrip tabStrip;
    private int currentTab;
    private ShareActionProvider shareProvider;
    /**
     * Display options used only for the author avatar; the cover uses the loader's defaults.
     */
    private DisplayOptions displayOptions = new ThumbnailImageLoader();
    private boolean isHeaderHidden = false;
    private boolean isInvokedFromNotification = false;

    // Accessors used by the header and button listeners
    public static Comic getComic(ComicActivity activity) {
        return activity.comic;
    }

    public static boolean setHeaderHidden(ComicActivity activity, boolean isHeaderHidden) {
        return activity.isHeaderHidden = isHeaderHidden;
    }

    public static RelativeLayout getSeriesInfoView(ComicActivity activity) {
        return activity.seriesInfoView;
    }

    public static boolean isHeaderHidden(ComicActivity activity) {
        return activity.isHeaderHidden;
    }

    public static Context getContext(ComicActivity activity) {
        return activity.context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, android.R.anim.fade_out);

        Intent intent = getIntent();
        // Saved state wins over the intent; later steps read comic.type and comic.id without a
        // null check, so a comic must arrive from one of them.
        if (savedInstanceState != null) {
            comic = savedInstanceState.getParcelable(BUNDLE_SERIES_DATA);
            currentTab = savedInstanceState.getInt(BUNDLE_CURRENT_TAB, 0);
            isInvokedFromNotification = savedInstanceState.getBoolean(BUNDLE_IS_INVOKED_FROM_NOTIFICATION, false);
        } else if (intent != null) {
            comic = intent.getParcelableExtra(BUNDLE_SERIES_DATA);
            currentTab = intent.getIntExtra(BUNDLE_CURRENT_TAB, 0);
            isInvokedFromNotification = intent.getBooleanExtra(BUNDLE_IS_INVOKED_FROM_NOTIFICATION, false);
        }

        context = ComicActivity.this;

        commentComicId = "";
        commentData = "";
        commentPage = 1;

        // Window features must be requested before setContentView, so this comes before the layout
        // is set.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        rootView = RelativeLayout.inflate(context, R.layout.activity_series_detail, null);
        seriesInfoView = (RelativeLayout) rootView.findViewById(R.id.series_info);
        rootView.findViewById(R.id.series_detail_content);
        viewPager = (ViewPager) rootView.findViewById(R.id.series_detail_view_pager);

        pagerAdapter = new FragmentStateTabAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        setContentView(rootView);


        try {
            // A blank type shows a fixed label as the title, otherwise the type in upper case;
            // failures here are logged and the rest of setup continues.
            getActionBar().setTitle(this.comic.type.trim().equals("") ? "PANELIA" : this.comic.type.toUpperCase());
            getActionBar().setSubtitle(comic.title);
            getActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Bundle bundle1 = new Bundle();
        bundle1.putParcelable(ComicActivity.BUNDLE_SERIES_DATA, comic);
        // Tab choice by type: a comic of type "oneshot" gets a synopsis tab with
        // SeriesSynopsisFragment, any other type a chapter-list tab with
        // SeriesChapterListFragment.
        pagerAdapter.addTab(this.comic.type.equals("oneshot") ? getString(R.string.title_synopsis) : getString(R.string.title_chapter_list)
                , this.comic.type.equals("oneshot") ? SeriesSynopsisFragment.class : SeriesChapterListFragment.class, bundle1);

        Bundle bundle2 = new Bundle();
        bundle2.putParcelable(ComicActivity.BUNDLE_SERIES_DATA, comic);

        if (commentComicId.equals(comic.id)) {
            bundle2.putInt(ComicActivity.BUNDLE_COMMENT_PAGE, commentPage);
            bundle2.putString(ComicActivity.BUNDLE_COMMENT_DATA, commentData);
        }

        // The comment tab is always second, so tab indexes stay 0 and 1 whatever the type.
        pagerAdapter.addTab(getString(R.string.title_comment_list), CommentFragment.class, bundle2);
        pagerAdapter.notifyDataSetChanged();
        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.series_detail_pager_tabs);
        // The strip takes over the pager's page listener and forwards changes to this activity,
        // which keeps currentTab for saving.
        tabStrip.setViewPager(viewPager);
        tabStrip.setIndicatorColorResource(R.color.raltevo_color);
        tabStrip.setOnPageChangeListener(this);
        // Restores the saved or requested tab after both tabs exist.
        viewPager.setCurrentItem(currentTab);

        ImageView seriesCover = (ImageView) rootView.findViewById(R.id.series_cover);
        ImageLoader.getInstance().displayImage(comic.coverImage, seriesCover);

        TextView seriesTitle = (TextView) rootView.findViewById(R.id.series_title);
        TextView seriesAuthor = (TextView) rootView.findViewById(R.id.series_author);
        TextView seriesSubscription = (TextView) rootView.findViewById(R.id.series_subscribtion_count);

        View authorProfile = rootView.findViewById(R.id.author_info);
        try {
            if ("3679".equals("all")) {
                authorProfile.setOnClickListener(new AuthorClickListener(this));
            }
        } catch (Exception e) {
            authorProfile.setOnClickListener(new AuthorButtonClickListener(this));
        }

        final ImageButton headerHideButton = (ImageButton) rootView.findViewById(R.id.series_header_hide_button);
        if (headerHideButton != null) {
            headerHideButton.setOnClickListener(new CoverToggleClickListener(this, headerHideButton));
        }

        final Button subscribeButton = (Button) rootView.findViewById(R.id.series_subscribe_button);
        if (comic != null && subscribeButton != null) {
            // A one-shot gets a read button; a series gets a subscribe toggle whose label follows
            // comic.bookmarked.
            if (this.comic.type.equals("oneshot")) {
                subscribeButton.setText(getResources().getString(R.string.read_chapter_button));
                subscribeButton.setOnClickListener(new ReadOneshotClickListener(this));
            } else {
                subscribeButton.setText(comic.bookmarked ? "Unsubscribe" : "Subscribe");
                subscribeButton.setOnClickListener(new SubscribeClickListener(this, subscribeButton));
            }
        }

        seriesTitle.setText(comic.title);
        seriesAuthor.setText(String.format(getString(R.string.comic_author), comic.authorName));
        // Count line: a one-shot with a first chapter shows e.g. "120 view", one without shows
        // e.g. "1 chapter", and a series shows e.g. "45 subscriber".
        seriesSubscription.setText(comic.type.equals("oneshot") ? (comic.firstChapter != null ? comic.firstChapter.viewCount + " view" : comic.chapterCount + " chapter") : comic.subscriberCount + " subscriber");

        ImageView authorAvatar = (ImageView) rootView.findViewById(R.id.series_author_avatar);
        ImageLoader.getInstance().displayImage(comic.authorAvatar, authorAvatar, displayOptions);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.series_chapter_list, menu);

        SearchManager sm = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView sv = (SearchView) menu.findItem(R.id.action_search).getActionView();

        // Binds the search view to the searchable configuration declared for this activity.
        sv.setSearchableInfo(sm.getSearchableInfo(getComponentName()));
        sv.setQueryRefinementEnabled(true);

        MenuItem shareItem = menu.findItem(R.id.menu_item_share);
        shareProvider = (ShareActionProvider) shareItem.getActionProvider();

        // The share intent is always plain text; subject and body are added only when a comic is
        // loaded.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        if (comic != null) {
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Interesting Comic at Panelia!");
            shareIntent.putExtra(Intent.EXTRA_TEXT,
                    "Read interesting comic at Panelia! \"" + comic.title + "\" ( " + comic.url + " ).");
        }
        shareProvider.setShareIntent(shareIntent);

        // The "chaton" share item from the menu resource is always hidden on this screen.
        menu.findItem(R.id.menu_item_share_chaton).setVisible(false);

        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Opened from a notification there may be no app screen underneath, so the launcher
            // activity is started before this one finishes.
            if (isInvokedFromNotification) {
                Intent i = new Intent(this, LauncherActivity.class);
                startActivity(i);
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean succeeded;

        // Up behaves like Back: same launcher step for notification launches, then finish.
        if (item.getItemId() == android.R.id.home) {
            if (isInvokedFromNotification) {
                Intent i = new Intent(this, LauncherActivity.class);
                startActivity(i);
            }
            finish();
            succeeded = true;
        } else {
            succeeded = super.onOptionsItemSelected(item);
        }

        return succeeded;
    }

    @Override
    public final void onPageSelected(int position) {
        currentTab = position;
    }

    public final void showAlertDialog(String title, String message) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setIcon(android.R.drawable.ic_dialog_info).show();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the tab, comic and notification flag are saved; comment paging starts fresh after a
        // restore.
        outState.putInt(BUNDLE_CURRENT_TAB, currentTab);
        outState.putParcelable(BUNDLE_SERIES_DATA, comic);
        outState.putBoolean(BUNDLE_IS_INVOKED_FROM_NOTIFICATION, isInvokedFromNotification);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with activityStop in onStop.
        ActivityTracker.getInstance((Context) this).activityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityTracker.getInstance((Context) this).activityStop(this);
    }

    /**
     * Required by ViewPager.OnPageChangeListener; only page selection is tracked.
     */
    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }
}
