/*
 * Hosts a single ShoutListFragment for the parent id passed to it, placed into the container view
 * on each onCreate. The id comes from the intent's shout_parent_id extra, or from the saved bundle
 * only when there is no intent, and is written back under the same key in onSaveInstanceState. The
 * action bar offers Up, which finishes the activity, and a search view bound to this activity's
 * searchable configuration; onStart and onStop report visibility to ActivityTracker.
 */
package com.raltevo.activity;

import android.app.ActionBar;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.SearchView;

import com.raltevo.mnc.R;

import unnamed.ActivityTracker;
import unnamed.ShoutListFragment;

public class ShoutActivity extends FragmentActivity  {

    /**
     * Defaults to empty, but getStringExtra returns null when the extra is absent, so it can
     * become null.
     */
    private String parentId = "";

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets the enter animation for the transition into this activity.
        overridePendingTransition(R.anim.slide_in_left, android.R.anim.fade_out);

        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        
        setContentView(R.layout.activity_shout);

        Intent intent = getIntent();
        // The intent wins over saved state whenever it exists.
        if (intent != null) {
        	parentId = intent.getStringExtra("shout_parent_id");
        } else if (savedInstanceState != null) {
        	parentId = savedInstanceState.getString("shout_parent_id", "");
        }
        
        // Create the list fragment and add it as our sole content.
        ShoutListFragment list = ShoutListFragment.newInstance(1, parentId, "newest","",true);
        // replace rather than add, so on recreation the restored fragment is swapped out instead
        // of a second list being stacked over it.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, list).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.shout, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchMenu = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchMenu.getActionView();
        // Submitting a query launches the configured searchable activity with ACTION_SEARCH.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setQueryRefinementEnabled(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
        // Up finishes this screen instead of navigating to a fixed parent.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Saved under the same key read in onCreate, so the list can be rebuilt for the same
        // parent.
        savedInstanceState.putString("shout_parent_id", parentId);
    }

	@Override
	protected void onStart() {
		super.onStart();
		
		// Paired with activityStop in onStop.
		ActivityTracker.getInstance((Context) this).activityStart(this);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		
		ActivityTracker.getInstance((Context) this).activityStop(this);
	}
}
