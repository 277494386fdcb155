package com.raltevo.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;
import android.view.Window;

import com.raltevo.mnc.R;

import unnamed.AuthorDetailFragment;

/**
 * Shows one author: hosts AuthorDetailFragment for the "author_id" extra, titled by the optional
 * "custom_title" extra.
 */
public class AuthorActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AuthorResponseHandler drives the title-bar spinner, so the feature comes before the content.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.activity_author);

        getActionBar().setDisplayHomeAsUpEnabled(true);
        String title = getIntent().getStringExtra("custom_title");
        if (title != null) {
            getActionBar().setTitle(title);
        }

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, AuthorDetailFragment.newInstance(getIntent().getStringExtra("author_id")))
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
