/*
 * Shows six fixed list tabs in a ViewPager: ComicListFragment tabs chosen by section_number at
 * indexes 0, 1 and 5, and SeriesListFragment tabs chosen by series_order at indexes 2, 3 and 4.
 * onCreate takes the starting tab from the intent's current_tab extra, or from the saved bundle
 * when there is no intent, flags only that tab's arguments with notify_first, builds the tabs,
 * binds the strip and jumps to that tab. onPageSelected keeps currentTab in step with paging, and
 * onPageScrollStateChanged asks the selected fragment to load once paging stops.
 */
package com.raltevo.activity;

import android.app.ActionBar;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SearchView;

import com.astuetz.PagerSlidingTabStrip;
import com.raltevo.mnc.R;

import unnamed.ActivityTracker;
import unnamed.ComicListFragment;
import unnamed.FragmentStateTabAdapter;
import unnamed.SeriesListFragment;

public class SummaryActivity extends FragmentActivity implements ViewPager.OnPageChangeListener {

    private LinearLayout rootLayout;
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private FragmentStateTabAdapter adapter;
    /**
     * Index of the selected tab, from 0 to 5 in the order the tabs are added below.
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
        
        // Inflated without a parent so the root view can be cast to LinearLayout.
        View contentView = View.inflate(this, R.layout.activity_home_summary, null);
        
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        
        rootLayout = (LinearLayout) contentView;
        viewPager = (ViewPager) rootLayout.findViewById(R.id.summary_view_pager);
        adapter = new FragmentStateTabAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        setContentView(rootLayout);
        
        Intent intent = getIntent();
        // The intent takes precedence; a missing extra gives 0, the New Release tab.
        if(intent != null) {
        	currentTab = intent.getIntExtra("current_tab", 0);
        } else if (savedInstanceState != null) {
        	currentTab = savedInstanceState.getInt("current_tab", 0);
        }
        
        // Each tab gets its own Bundle, and notify_first is set only when its index equals
        // currentTab; launching with current_tab 3 flags only Popular Comic, while a value outside
        // 0 to 5 flags none.
        Bundle arguments = new Bundle();
        arguments.putInt("section_number", 2);
        if (currentTab == 0)
        		arguments.putBoolean("notify_first", true);
        adapter.addTab("New Release", ComicListFragment.class, arguments);
        
        arguments = new Bundle();
        arguments.putInt("section_number", 7);
        if (currentTab == 1)
        		arguments.putBoolean("notify_first", true);
        adapter.addTab("Subscribed Update", ComicListFragment.class, arguments);
       
        arguments = new Bundle();
        arguments.putString("series_order", "newest");
        if (currentTab == 2)
        		arguments.putBoolean("notify_first", true);
        adapter.addTab("New Comic", SeriesListFragment.class, arguments);
        
        arguments = new Bundle();
        arguments.putString("series_order", "popular");
        if (currentTab == 3)
        		arguments.putBoolean("notify_first", true);
        adapter.addTab("Popular Comic", SeriesListFragment.class, arguments);
        
        arguments = new Bundle();
        // The empty order is what distinguishes this third series tab from the newest and popular
        // ones.
        arguments.putString("series_order", "");
        if (currentTab == 4)
        		arguments.putBoolean("notify_first", true);
        adapter.addTab("Recomended Comic", SeriesListFragment.class, arguments);
        
        arguments = new Bundle();
        arguments.putInt("section_number", 8);
        if (currentTab == 5)
        	arguments.putBoolean("notify_first", true);
        adapter.addTab("Recent Read", ComicListFragment.class, arguments);
       
        // Makes the pager create pages for the six tabs just added.
        adapter.notifyDataSetChanged();
        // The strip is bound after the tabs exist so it can read their titles.
        tabStrip = (PagerSlidingTabStrip) rootLayout.findViewById(R.id.summary_pager_tabs);
        tabStrip.setViewPager(viewPager);
        tabStrip.setIndicatorColorResource(R.color.raltevo_color);
        tabStrip.setOnPageChangeListener(this);
    	// Opens the pager on the same tab that received notify_first.
    	viewPager.setCurrentItem(currentTab);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Restored by onCreate only when there is no intent.
        savedInstanceState.putInt("current_tab", currentTab);
    }

    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home_summary, menu);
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
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
	public final void onPageSelected(int currentTab) {
    	// The parameter shadows the field, so this is required to store it.
    	this.currentTab = currentTab;
	}
	
    @Override
	public final void onPageScrollStateChanged(int state) {
		// Loads once the swipe settles, using currentTab already set by onPageSelected; a page
		// whose fragment is not yet created is skipped.
		if(state == ViewPager.SCROLL_STATE_IDLE) {
            Fragment f = adapter.getFragment(currentTab);
            if (f != null) {
            	if (f instanceof SeriesListFragment) {
            		((SeriesListFragment) f).loadSeries();
            	} else if (f instanceof ComicListFragment) {
            		((ComicListFragment) f).loadChapters();
            	}
            }
        }
    }

	@Override
	protected void onStart() {
		super.onStart();
		
		// Paired with activityStop in onStop so the tracker sees this screen's visible span.
		ActivityTracker.getInstance((Context) this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		
		ActivityTracker.getInstance((Context) this).activityStop(this);
	}
}
