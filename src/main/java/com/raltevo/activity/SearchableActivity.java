/*
 * Shows search results for a query carried by an ACTION_SEARCH intent as swipeable tabs. onCreate
 * attaches an empty FragmentStateTabAdapter to the ViewPager, then handleIntent stores the query,
 * saves it as a recent suggestion, renders the heading and calls loadTabs to append list fragments
 * that each get the query in their arguments. onNewIntent swaps in a fresh adapter before handling
 * a repeated search, because loadTabs only appends. onPageSelected keeps currentTab up to date,
 * and once paging settles onPageScrollStateChanged asks the visible fragment to load its data.
 */
package com.raltevo.activity;

import android.app.ActionBar;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.raltevo.mnc.R;

import unnamed.ActivityTracker;
import unnamed.AuthorListFragment;
import unnamed.ComicListFragment;
import unnamed.FragmentStateTabAdapter;
import unnamed.SeriesListFragment;

/**
 * Registers itself as the tab strip's page-change listener so it can follow the selected tab and
 * trigger loading.
 */
public class SearchableActivity extends FragmentActivity implements
        ViewPager.OnPageChangeListener {

    private LinearLayout rootLayout;
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private FragmentStateTabAdapter adapter;
    /**
     * Starts empty rather than null so trim and htmlEncode have a value before any search is
     * handled.
     */
    private String query = "";
    private TextView keywordText;
    /**
     * Index of the selected page; 0 is the series tab, the only one loadTabs flags with
     * notify_first.
     */
    private int currentTab = 0;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        overridePendingTransition(R.anim.slide_in_left, android.R.anim.fade_out);
        
        // Inflated without a parent so the returned view is the layout root itself, which the cast
        // below requires to be a LinearLayout.
        View contentView = View.inflate(this, R.layout.activity_search, null);
        
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        
        rootLayout = (LinearLayout) contentView;
        keywordText = (TextView) rootLayout.findViewById(R.id.search_keyword);
        viewPager = (ViewPager) rootLayout.findViewById(R.id.search_view_pager);
        // The adapter starts with no tabs; loadTabs fills it once a query is known.
        adapter = new FragmentStateTabAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        setContentView(rootLayout);
        
        // The intent takes precedence and saved state is read only when there is none; if the
        // intent is not ACTION_SEARCH, handleIntent does nothing and no tabs are added.
        if(getIntent() != null) {
        	handleIntent(getIntent());
        } else if(savedInstanceState != null) {
        	currentTab = savedInstanceState.getInt("current_tab", 0);
        	query = savedInstanceState.getString("current_query", "");
        	// The query is trimmed and HTML-escaped before being wrapped in bold and underline
        	// tags, so typing a<b shows literally as search result for "a<b" instead of being
        	// parsed as markup.
        	keywordText.setText(Html.fromHtml("search result for \"<b><u>" + TextUtils.htmlEncode(query.trim()) + "</u></b>\""));
        	loadTabs();
        	// Bound after loadTabs so the strip reads titles from an adapter that already holds
        	// the tabs.
        	tabStrip = (PagerSlidingTabStrip) rootLayout.findViewById(R.id.search_pager_tabs);
        	tabStrip.setViewPager(viewPager);
        	tabStrip.setIndicatorColorResource(R.color.raltevo_color);
        	tabStrip.setOnPageChangeListener(this);
        	viewPager.setCurrentItem(currentTab);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    	// These keys must match the ones read back in onCreate.
    	savedInstanceState.putInt("current_tab", currentTab);
    	savedInstanceState.putString("current_query", query);
    }
    
    /**
     * Appends tabs in a fixed order: series at index 0, then chapters at index 1, then possibly
     * authors. Calling it twice on the same adapter would duplicate every tab, which is why
     * onNewIntent replaces the adapter first.
     */
    private void loadTabs() {
        Bundle arguments = new Bundle();
        arguments.putString("series_keyword", query);
        arguments.putBoolean("notify_first", true);
    	adapter.addTab(getString(R.string.title_comic),
                SeriesListFragment.class, arguments);
        
        // A fresh Bundle keeps the chapter tab from also receiving series_keyword and
        // notify_first.
        arguments = new Bundle();
        arguments.putString("chapter_keyword", query);
    	adapter.addTab(getString(R.string.title_chapter),
                ComicListFragment.class, arguments);
    	
    	// Any exception while adding the author tab is swallowed, so the first two tabs are still
    	// shown.
    	try {
        	if ("3679".equals("all")) {
        		arguments = new Bundle();
        		arguments.putString("search_keyword", query);
        		adapter.addTab(getString(R.string.title_author),
                        AuthorListFragment.class, arguments);
    		}
    	} catch (Exception e) {
    	}
    	
    	// Tells the pager the tab count changed so it creates pages for the new tabs.
    	adapter.notifyDataSetChanged();
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search, menu);
        // Binding the searchable info means submitting from this view fires ACTION_SEARCH again,
        // which reaches onNewIntent; refinement lets a suggestion be copied into the box for
        // editing.
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchMenu = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchMenu.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setQueryRefinementEnabled(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	int id = item.getItemId();
        // The Up button simply finishes, returning to whatever screen launched the search.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		// Drops the previous search's pages and adapter so loadTabs builds on an empty tab list.
		if (viewPager != null) {
			viewPager.removeAllViews();
	        adapter = new FragmentStateTabAdapter(this, getSupportFragmentManager());
	        viewPager.setAdapter(adapter);
		}
	    // Replaces the stored intent so later getIntent calls see the new search.
	    setIntent(intent);
	    handleIntent(intent);
	}
    
    private void handleIntent(Intent intent) {
    	// Intents with any other action leave the query and tabs untouched.
    	if (intent != null && Intent.ACTION_SEARCH.equals(intent.getAction())) {
    		query = intent.getStringExtra(SearchManager.QUERY);
    		// Recording happens before the null check below, so the raw extra is what gets saved
    		// to the suggestion provider.
    		SearchRecentSuggestions searchRecent = new SearchRecentSuggestions(this, "com.raltevo.contentprovider.RaltevoSearchSuggestionProvider", 1);
	        searchRecent.saveRecentQuery(query, null);
    		// A missing query becomes empty so the heading and fragment arguments never get null.
    		if (query == null) {
    			query = "";
    		}
    		keywordText.setText(Html.fromHtml("search result for \"<b><u>" + TextUtils.htmlEncode(query.trim()) + "</u></b>\""));
    		loadTabs();
    		tabStrip = (PagerSlidingTabStrip) rootLayout.findViewById(R.id.search_pager_tabs);
    		tabStrip.setViewPager(viewPager);
    		tabStrip.setIndicatorColorResource(R.color.raltevo_color);
    		tabStrip.setOnPageChangeListener(this);
    		// currentTab is reset here, so a new search opens on the first tab, which is given
    		// notify_first.
    		currentTab = 0;
    		viewPager.setCurrentItem(currentTab);
    	}
	}

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
	public final void onPageSelected(int currentTab) {
    	// The parameter shadows the field, so this is needed to update the activity's state.
    	this.currentTab = currentTab;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		// Loading waits for the idle state so it runs once after a swipe settles, not during the
		// animation; by then onPageSelected has already set currentTab. A null fragment (page not
		// yet created) loads nothing.
		if(state == ViewPager.SCROLL_STATE_IDLE) {
            Fragment f = adapter.getFragment(currentTab);
            if (f != null) {
            	if (f instanceof SeriesListFragment) {
            		((SeriesListFragment) f).loadSeries();
            	} else if (f instanceof ComicListFragment) {
            		((ComicListFragment) f).loadChapters();
            	} else if (f instanceof AuthorListFragment) {
            		((AuthorListFragment) f).loadMore();
            	}
            }
        }
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		// Paired with activityStop in onStop so the tracker sees when this screen is visible.
		ActivityTracker.getInstance((Context) this).activityStart(this);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		
		ActivityTracker.getInstance((Context) this).activityStop(this);
	}
}
