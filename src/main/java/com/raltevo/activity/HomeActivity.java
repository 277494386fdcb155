/*
 * Hosts the app's main screen: a navigation drawer picks a position, onScrollStateChanged swaps
 * the matching fragment into R.id.container or starts another activity, and an action-bar dropdown
 * then narrows list screens by category. The fields mainMenuPosition, categoryIndex, page and
 * title are shared state read by the action bar, the dropdown handler and Back handling, and they
 * pass through the instance bundle. Most position-dependent methods hold three mappings of drawer
 * positions to screens, chosen by the same fixed string comparison, plus a catch fallback that
 * repeats the third mapping. onCreate loads the user, wires the drawer, syncs the profile over
 * HTTP and registers for push messages; onDestroy cancels the kept requests and unregisters the
 * receiver.
 */
package com.raltevo.activity;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.SearchView;

import com.raltevo.app.Raltevo;
import com.raltevo.fragment.NavigationDrawerFragment;
import com.raltevo.mnc.R;
import com.raltevo.model.User;

import unnamed.RequestHandle;
import com.loopj.android.http.RequestParams;
import unnamed.HomeUserInfoUpdater;
import unnamed.DismissDialogListener;
import unnamed.AvatarImageCallback;
import unnamed.UserFetchHandler;
import unnamed.MessageReceiver;
import unnamed.HeaderUpdateTask;
import unnamed.AvatarLoadTask;
import unnamed.UserRefreshResponseHandler;
import unnamed.TermsClickListener;
import unnamed.RateUsClickListener;
import unnamed.DropdownAdapter;
import unnamed.RequestFactory;
import unnamed.TrackerType;
import unnamed.SeriesListFragment;
import unnamed.SeriesSectionFragment;
import unnamed.HomeFragment;
import unnamed.NavigationDrawerToggle;
import unnamed.DrawerStateRunnable;
import unnamed.ItemSelectionListener;
import unnamed.ComicSeriesFragment;
import unnamed.SettingsFragment;
import unnamed.SeriesSectionFragment2;
import com.google.android.gcm.GCMRegistrar;
import unnamed.SecurePreferences;
import unnamed.SessionListener;
import unnamed.PushServerRegistrar;
import com.nostra13.universalimageloader.core.ImageLoader;
import unnamed.ActivityTracker;
import unnamed.EventBuilder;
import unnamed.AnalyticsTracker;

/**
 * Acts as the listener for the action bar's category dropdown and as the ItemSelectionListener
 * whose two callbacks move between screens: onPositionChanged resets dropdown state and
 * onScrollStateChanged swaps the content. onKeyDown invokes them through the drawer's callbacks in
 * that order.
 */
public class HomeActivity extends FragmentActivity implements
        ActionBar.OnNavigationListener, ItemSelectionListener {
    
    /**
     * Saved and restored under completing_user_profile; while true, onCreate skips pushing the
     * acquired Google account details to the server.
     */
    private boolean completingUserProfile = false;
    
    /**
     * Drawer position of the screen last swapped in, 0 being the home showcase. It decides list
     * versus standard action-bar mode, the dropdown header, the query built for a category pick
     * and Back handling on the downloaded-comics screen. Positions lastItemPosition,
     * lastItemPosition - 1 and lastItemPosition - 3 are not stored (see onScrollStateChanged).
     */
    private int mainMenuPosition = 0;
    /**
     * Selected entry of the category dropdown, 0 being all categories and 1 to 12 mapping to the
     * slugs in onNavigationItemSelected. onPositionChanged resets it to 0 for list screens, and
     * setupCategoryNavigation reselects it whenever the dropdown is rebuilt.
     */
    private int categoryIndex = 0;
    /**
     * Page handed to SeriesSectionFragment when a category is picked under the third mapping;
     * onPositionChanged resets it to 0 in that mapping.
     */
    public int page = 0;
    
    /**
     * Drawer fragment, looked up in onCreate only when the layout contains R.id.drawer_layout;
     * otherwise it stays null and the guarded paths skip drawer work.
     */
    public NavigationDrawerFragment navigationDrawer = null;
    
    /**
     * Action-bar title. It starts as the activity label, is replaced by updateTitle or the saved
     * bundle, and is pushed to the action bar by refreshActionBar. onKeyDown compares it with the
     * home title to decide whether Back returns to the showcase.
     */
    private CharSequence title = "";
    
    /**
     * Fragment that replaceFragment hides before showing the new one; while it is null, swaps are
     * plain replaces with no back-stack entry.
     */
    private Fragment currentFragment = null;
    
    /**
     * Handles for the profile fetch and the profile update built in onCreate, kept so onDestroy
     * can cancel them.
     */
    private RequestHandle profileRequest = null;
    private RequestHandle updateProfileRequest = null;
    
    /**
     * Handle supplied from outside through setPendingRequest; onDestroy cancels it if set.
     */
    private RequestHandle pendingRequest = null;
    
    /**
     * Created once per activity and installed as the SecurePreferences session listener in
     * onCreate.
     */
    private SessionListener accountListener = null;
    /**
     * Application tracker fetched in onCreate; every drawer selection in onScrollStateChanged
     * sends one Home event through it, so it has to be set before any selection arrives.
     */
    private AnalyticsTracker analyticsTracker = null;
    
    /**
     * Registered for the push display action only on the GCM path in onCreate, which is why
     * onDestroy wraps unregisterReceiver in a try: unregistering a receiver that was never
     * registered throws IllegalArgumentException.
     */
    private BroadcastReceiver messageReceiver = new MessageReceiver(this);
    
    /**
     * Static setter so code holding the activity can store a request for onDestroy to cancel. A
     * later call replaces the earlier handle without cancelling it, and the argument is returned
     * unchanged.
     */
    public static RequestHandle setPendingRequest(HomeActivity activity, RequestHandle params) {
        activity.pendingRequest = params;
        return params;
    }
    
    /**
     * Static accessor for the drawer field; it returns null when onCreate found no drawer layout.
     */
    public static NavigationDrawerFragment getNavigationDrawer(HomeActivity activity) {
        return activity.navigationDrawer;
    }
    
    /**
     * Switches the action bar between list navigation, where the category dropdown stands in for
     * the title, and standard mode with a plain title, depending on mainMenuPosition. It runs from
     * onCreateOptionsMenu and onConfigurationChanged. Example under the first mapping:
     * mainMenuPosition 3 selects list mode and rebuilds the dropdown, while 0 (home) or 7
     * (downloaded comics) selects standard mode.
     */
    private void refreshActionBar() {
        ActionBar actionBar = getActionBar();
        try {
            // Both sides of this test are fixed literals, so the same mapping is picked on every
            // call; this first block is the one that matches, with six list screens at positions 1
            // to 6.
            if (!"3679".equals("all")) {
                if (mainMenuPosition == 1 || mainMenuPosition == 2 || mainMenuPosition == 3
                || mainMenuPosition == 4 || mainMenuPosition == 5 || mainMenuPosition == 6) {
                    // main menu: update, newest, popular, alphabet,
                    // subscribed, purchased
                    actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
                    setupCategoryNavigation(actionBar);
                    actionBar.setDisplayShowTitleEnabled(false);
                } else {
                    actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
                    actionBar.setDisplayShowTitleEnabled(true);
                }
            } else if ("all".equals("child")) {
                if (mainMenuPosition == 1 || mainMenuPosition == 2 || mainMenuPosition == 3
                || mainMenuPosition == 4 || mainMenuPosition == 5) {
                    // main menu: update, popular, alphabet, subscribed,
                    // purchased
                    actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
                    setupCategoryNavigation(actionBar);
                    actionBar.setDisplayShowTitleEnabled(false);
                } else {
                    actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
                    actionBar.setDisplayShowTitleEnabled(true);
                }
            } else {
                if (mainMenuPosition == 1 || mainMenuPosition == 2 || mainMenuPosition == 3
                        || mainMenuPosition == 4 || mainMenuPosition == 5) {
                    // main menu: series, strip, oneshot, subscribed, purchased
                    actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
                    setupCategoryNavigation(actionBar);
                    actionBar.setDisplayShowTitleEnabled(false);
                } else {
                    actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
                    actionBar.setDisplayShowTitleEnabled(true);
                }
            }
        } catch (Exception e) {
            if (mainMenuPosition == 1 || mainMenuPosition == 2 || mainMenuPosition == 3
                    || mainMenuPosition == 4 || mainMenuPosition == 5) {
                // main menu: series, strip, oneshot, subscribed, purchased
                actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
                setupCategoryNavigation(actionBar);
                actionBar.setDisplayShowTitleEnabled(false);
            } else {
                actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
                actionBar.setDisplayShowTitleEnabled(true);
            }
        }
        // Set in both modes; in list mode the title view is hidden, and the dropdown adapter was
        // given its own header string by setupCategoryNavigation.
        actionBar.setTitle(title);
    }
    
    /**
     * Puts the fragment into the container. When a current fragment is
     * tracked, it is hidden and the change is added to the back stack.
     */
    private void replaceFragment(FragmentManager fm, Fragment fragment) {
        // With no tracked fragment the container is replaced outright and nothing is added to the
        // back stack, so Back cannot step to the previous screen through the fragment manager.
        if (currentFragment == null)
            fm.beginTransaction().replace(R.id.container, fragment).commit();
        else {
            // Hide, replace, show and a null-named back-stack entry go into one transaction, so
            // popping the stack reverses the whole swap at once.
            fm.beginTransaction().hide(currentFragment)
                    .replace(R.id.container, fragment)
                    .show(fragment)
                    .addToBackStack((String) null).commit();
            currentFragment = fragment;
        }
    }
    
    /**
     * Rebuilds the category dropdown: 13 labels where index 0 is all categories and 1 to 12 follow
     * the same order as the slugs chosen in onNavigationItemSelected, plus a header title picked
     * from mainMenuPosition. The activity is registered as the navigation listener, and the stored
     * categoryIndex is reselected so the choice survives a menu rebuild; if the action bar reports
     * that reselection to onNavigationItemSelected, the equal index makes the call do nothing.
     */
    private void setupCategoryNavigation(ActionBar actionBar) {
        String[] categories = new String[] {
                this.getString(R.string.category_all),
                this.getString(R.string.category_action),
                this.getString(R.string.category_comedy),
                this.getString(R.string.category_drama),
                this.getString(R.string.category_fantasy),
                this.getString(R.string.category_folktale),
                this.getString(R.string.category_horror),
                this.getString(R.string.category_magazine),
                this.getString(R.string.category_parody),
                this.getString(R.string.category_scifi),
                this.getString(R.string.category_sport),
                this.getString(R.string.category_sof),
                this.getString(R.string.category_education)
        };
        
        // Fallback header for positions without a case, such as 0 or 7 under the first mapping.
        String title = "Raltevo";
        try {
            // Header titles follow the list screens of onScrollStateChanged; for example position
            // 2 under the first mapping yields title_new_release for the newest list.
            if (!"3679".equals("all")) {
                if (this.mainMenuPosition == 1) {
                    title = this.getString(R.string.title_new);
                } else if (this.mainMenuPosition == 2) {
                    title = this.getString(R.string.title_new_release);
                } else if (this.mainMenuPosition == 3) {
                    title = this.getString(R.string.title_populer);
                } else if (this.mainMenuPosition == 4) {
                    title = this.getString(R.string.title_index);
                } else if (this.mainMenuPosition == 5) {
                    title = this.getString(R.string.title_subscribed);
                } else if (this.mainMenuPosition == 6) {
                    title = this.getString(R.string.title_purchased);
                }
            } else if ("all".equals("child")) {
                if (this.mainMenuPosition == 1) {
                    title = this.getString(R.string.title_new);
                } else if (this.mainMenuPosition == 2) {
                    title = this.getString(R.string.title_populer);
                } else if (this.mainMenuPosition == 3) {
                    title = this.getString(R.string.title_index);
                } else if (this.mainMenuPosition == 4) {
                    title = this.getString(R.string.title_subscribed);
                } else if (this.mainMenuPosition == 5) {
                    title = this.getString(R.string.title_purchased);
                }
            } else {
                if (this.mainMenuPosition == 1) {
                    title = this.getString(R.string.title_series);
                } else if (this.mainMenuPosition == 2) {
                    title = this.getString(R.string.title_comicstrip);
                } else if (this.mainMenuPosition == 3) {
                    title = this.getString(R.string.title_oneshot);
                } else if (this.mainMenuPosition == 4) {
                    title = this.getString(R.string.title_subscribed);
                } else if (this.mainMenuPosition == 5) {
                    title = this.getString(R.string.title_purchased);
                }
            }
        } catch (Exception e) {
            // If a string lookup throws, the header is picked again with the third mapping's
            // titles.
            if (this.mainMenuPosition == 1) {
                title = this.getString(R.string.title_series);
            } else if (this.mainMenuPosition == 2) {
                title = this.getString(R.string.title_comicstrip);
            } else if (this.mainMenuPosition == 3) {
                title = this.getString(R.string.title_oneshot);
            } else if (this.mainMenuPosition == 4) {
                title = this.getString(R.string.title_subscribed);
            } else if (this.mainMenuPosition == 5) {
                title = this.getString(R.string.title_purchased);
            }
        }
        
        // @formatter:off
        actionBar.setListNavigationCallbacks(
                new DropdownAdapter(this, R.layout.dropdown_menu_item, title, categories),
                this);
        // @formatter:on
        
        actionBar.setSelectedNavigationItem(categoryIndex);
    }
    
    /**
     * Shows the about dialog: a WebView loading the bundled about.html asset and three buttons, OK
     * to dismiss, Rate Us and the terms button, each wired to its own listener. Any exception
     * while loading or building is printed and no dialog appears; the content container is never
     * touched.
     */
    private void showAboutDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        final View dialogView = inflater.inflate(R.layout.dialog_about, null);
        // The WebView comes from the inflated layout before the dialog exists, so the asset starts
        // loading while the dialog is being built.
        final WebView aboutWebView = (WebView) dialogView.findViewById(R.id.about_webview);
        try {
            aboutWebView.loadUrl("file:///android_asset/html/about.html");
            new AlertDialog.Builder(this)
                    .setView(dialogView)
                    .setPositiveButton(android.R.string.ok, new DismissDialogListener(this))
                    .setNeutralButton("Rate Us!", new RateUsClickListener(this))
                    .setNegativeButton(R.string.dialog_button_terms, new TermsClickListener(this))
                    .create()
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public final void onPositionChanged(int position) {
        try {
            if (!"3679".equals("all")) {
                if (position == 1 || position == 2 || position == 3 || position == 4 || position == 5
                        || position == 6) {
                    categoryIndex = 0;
                }
            } else if ("all".equals("child")) {
                if (position == 1 || position == 2 || position == 3 || position == 4 || position == 5) {
                    categoryIndex = 0;
                }
            } else {
                // Only the third mapping also rewinds page, the value later passed to
                // SeriesSectionFragment on a category pick.
                if (position == 1 || position == 2 || position == 3 || position == 4 || position == 5) {
                    categoryIndex = 0;
                    page = 0;
                }
            }
        } catch (Exception e) {
            if (position == 1 || position == 2 || position == 3 || position == 4 || position == 5) {
                categoryIndex = 0;
                page = 0;
            }
        }
        
    }
    
    @Override
    public final void onScrollStateChanged(int position) {
        // update the main content by replacing fragments
        FragmentManager fm = getSupportFragmentManager();
        
        /*
         * The last two drawer positions are not remembered as the main menu
         * position.
         */
        if (this.navigationDrawer != null) {
            // For example, if lastItemPosition is 12, picking 11 or 12 leaves mainMenuPosition on
            // the previous screen. The action bar and Back handling then keep following the
            // fragment that is still shown.
            // Refill Point (lastItemPosition - 3 in every branch) starts an activity too, so it
            // is not remembered either.
            if (position != this.navigationDrawer.lastItemPosition
                    && position != this.navigationDrawer.lastItemPosition - 1
                    && position != this.navigationDrawer.lastItemPosition - 3) {
                // When the drawer is null no position is stored, so mainMenuPosition keeps its
                // restored or earlier value.
                this.mainMenuPosition = position;
            }
        }
        
        try {
            if (!"3679".equals("all")) {
                // First mapping: 1 to 4 are series lists ordered by update, newest, popular and
                // alphabet, 5 and 6 the subscribed and purchased sections, 7 downloaded comics, 8
                // mural, 9 refill point, 10 settings, 11 help and 12 about.
                switch (position) {
                    // @formatter:off
                    case 1:
                        replaceFragment(fm,
                                SeriesListFragment.newInstance(position + 1, "update",
                                        "", "", "", true));
                        this.analyticsTracker.send(new EventBuilder()
                                .setCategory("Home")
                                .setAction("Updated Comic")
                                .setLabel("Updated Comic").setValue(1).build());
                        break;
                    case 2:
                        replaceFragment(fm,
                                SeriesListFragment.newInstance(position + 1, "newest",
                                        "", "", "", true));
                        this.analyticsTracker.send(new EventBuilder()
                                .setCategory("Home")
                                .setAction("Newest Comic")
                                .setLabel("Newest Comic").setValue(1).build());
                        break;
                    case 3:
                        replaceFragment(fm,
                                SeriesListFragment.newInstance(position + 1, "popular",
                                        "", "", "", true));
                        this.analyticsTracker.send(new EventBuilder()
                                .setCategory("Home")
                                .setAction("Popular Comic")
                                .setLabel("Popular Comic").setValue(1).build());
                        break;
                    case 4:
                        replaceFragment(fm,
                                SeriesListFragment.newInstance(position + 1, "alphabet",
                                        "", "", "", true));
                        this.analyticsTracker.send(new EventBuilder()
                                .setCategory("Home")
                                .setAction("Alphabetic Comic")
                                .setLabel("Alphabetic Comic").setValue(1).build());
                        break;
                    case 5:
                        replaceFragment(fm,
                                SeriesSectionFragment.newInstance(position + 1,
                                        "subscribed", "", 0));
                        this.analyticsTracker.send(new EventBuilder()
                                .setCategory("Home")
                                .setAction("Subscribed Comic")
                                .setLabel("Subscribed Comic").setValue(1).build());
                        break;
                    case 6:
                        replaceFragment(fm,
                                SeriesSectionFragment.newInstance(position + 1,
                                        "purchased", "", 0));
                        this.analyticsTracker.send(new EventBuilder()
                                .setCategory("Home")
                                .setAction("Purchased Comic")
                                .setLabel("Purchased Comic").setValue(1).build());
                        break;
                    case 7:
                        replaceFragment(fm,
                                ComicSeriesFragment.newInstance(position + 1));
                        this.analyticsTracker.send(new EventBuilder()
                                .setCategory("Home")
                                .setAction("Downloaded Comic")
                                .setLabel("Downloaded Comic").setValue(1).build());
                        break;
                    case 8:
                        replaceFragment(fm,
                                SeriesSectionFragment2.newInstance(position + 1, 0));
                        this.analyticsTracker.send(new EventBuilder()
                                .setCategory("Home")
                                .setAction("Mural")
                                .setLabel("Mural").setValue(1).build());
                        break;
                    case 9:
                        // Refill point starts PaymentActivity instead of swapping a fragment, so
                        // the container keeps showing the previous screen behind it.
                        startActivity(new Intent(this, PaymentActivity.class));
                        this.analyticsTracker.send(new EventBuilder()
                                .setCategory("Home")
                                .setAction("Refill Point")
                                .setLabel("Refill Point").setValue(1).build());
                        break;
                    case 10:
                        replaceFragment(fm, SettingsFragment.newInstance(position + 1));
                        this.analyticsTracker.send(new EventBuilder()
                                .setCategory("Home")
                                .setAction("Settings").setLabel("Settings").setValue(1).build());
                        break;
                    case 11:
                        // Help opens AccountHelperActivity with activity_mode 11; every mapping
                        // sends this same value, whatever position Help has in the drawer.
                        Intent i = new Intent(this, AccountHelperActivity.class);
                        i.putExtra("activity_mode", 11);
                        startActivity(i);
                        this.analyticsTracker.send(new EventBuilder()
                                .setCategory("Home")
                                .setAction("Help")
                                .setLabel("Help").setValue(1).build());
                        break;
                    case 12:
                        // About only opens a dialog; the container stays as it was.
                        showAboutDialog();
                        this.analyticsTracker.send(new EventBuilder()
                                .setCategory("Home")
                                .setAction("About")
                                .setLabel("About").setValue(1).build());
                        break;
                    default:
                        // Position 0 and every position without a case arrive here and show the
                        // home showcase.
                        replaceFragment(fm, HomeFragment.newInstance(position + 1));
                        this.analyticsTracker.send(new EventBuilder()
                                .setCategory("Home")
                                .setAction("Showcase")
                                .setLabel("Showcase").setValue(1).build());
                        break;
                    // @formatter:on
                }
            } else if ("all".equals("child")) {
                // Second mapping: 1 update, 2 popular, 3 alphabet, 4 subscribed, 5 purchased, 6
                // downloaded, 7 refill point, 8 settings, 9 help, 10 about; there is no newest
                // list and no mural.
                switch (position) {
                    case 1:
                        replaceFragment(fm,
                                SeriesListFragment.newInstance(position + 1, "update",
                                        "", "", "", true));
                        this.analyticsTracker.send(new EventBuilder()
                                .setCategory("Home")
                                .setAction("Updated Comic")
                                .setLabel("Updated Comic").setValue(1).build());
                        break;
                    case 2:
                        replaceFragment(fm,
                                SeriesListFragment.newInstance(position + 1, "popular",
                                        "", "", "", true));
                        this.analyticsTracker.send(new EventBuilder()
                                .setCategory("Home")
                                .setAction("Popular Comic")
                                .setLabel("Popular Comic").setValue(1).build());
                        break;
                    case 3:
                        replaceFragment(fm,
                                SeriesListFragment.newInstance(position + 1, "alphabet",
                                        "", "", "", true));
                        this.analyticsTracker.send(new EventBuilder()
                                .setCategory("Home")
                                .setAction("Alphabetic Comic")
                                .setLabel("Alphabetic Comic").setValue(1).build());
                        break;
                    case 4:
                        replaceFragment(fm,
                                SeriesSectionFragment.newInstance(position + 1, "subscribed",
                                        "", 0));
                        this.analyticsTracker.send(new EventBuilder()
                                .setCategory("Home")
                                .setAction("Subscribed Comic")
                                .setLabel("Subscribed Comic").setValue(1).build());
                        break;
                    case 5:
                        replaceFragment(fm,
                                SeriesSectionFragment.newInstance(position + 1, "purchased",
                                        "", 0));
                        this.analyticsTracker.send(new EventBuilder()
                                .setCategory("Home")
                                .setAction("Purchased Comic")
                                .setLabel("Purchased Comic").setValue(1).build());
                        break;
                    case 6:
                        replaceFragment(fm,
                                ComicSeriesFragment.newInstance(position + 1));
                        this.analyticsTracker.send(new EventBuilder()
                                .setCategory("Home")
                                .setAction("Downloaded Comic")
                                .setLabel("Downloaded Comic").setValue(1).build());
                        break;
                    case 7:
                        startActivity(new Intent(this, PaymentActivity.class));
                        this.analyticsTracker.send(new EventBuilder()
                                .setCategory("Home")
                                .setAction("Refill Point")
                                .setLabel("Refill Point").setValue(1).build());
                        break;
                    case 8:
                        replaceFragment(fm,
                                SettingsFragment.newInstance(position + 1));
                        this.analyticsTracker.send(new EventBuilder()
                                .setCategory("Home")
                                .setAction("Settings")
                                .setLabel("Settings").setValue(1).build());
                        break;
                    case 9:
                        Intent i = new Intent(this, AccountHelperActivity.class);
                        i.putExtra("activity_mode", 11);
                        startActivity(i);
                        this.analyticsTracker.send(new EventBuilder()
                                .setCategory("Home")
                                .setAction("Help")
                                .setLabel("Help").setValue(1).build());
                        break;
                    case 10:
                        showAboutDialog();
                        this.analyticsTracker.send(new EventBuilder()
                                .setCategory("Home")
                                .setAction("About")
                                .setLabel("About").setValue(1).build());
                        break;
                    default:
                        replaceFragment(fm, HomeFragment.newInstance(position + 1));
                        this.analyticsTracker.send(new EventBuilder()
                                .setCategory("Home")
                                .setAction("Showcase")
                                .setLabel("Showcase").setValue(1).build());
                        break;
                }
            } else {
                // Third mapping: 1 to 3 are section fragments whose mode string comes from
                // resources (series, strip, oneshot), then 4 subscribed, 5 purchased, 6
                // downloaded, 7 mural, 8 refill point, 9 settings, 10 help and 11 about.
                switch (position) {
                    // @formatter:off
                    case 1:
                        replaceFragment(
                                fm,
                                SeriesSectionFragment.newInstance(position + 1, this
                                        .getResources().getString(
                                                R.string.mode_series), "", 0));
                        this.analyticsTracker.send(new EventBuilder()
                                .setCategory("Home")
                                .setAction("Series Comic")
                                .setLabel("Series Comic").setValue(1).build());
                        break;
                    case 2:
                        replaceFragment(
                                fm,
                                SeriesSectionFragment.newInstance(position + 1, this
                                        .getResources().getString(
                                                R.string.mode_comicstrip), "", 0));
                        this.analyticsTracker.send(new EventBuilder()
                                .setCategory("Home")
                                .setAction("Strip Comic")
                                .setLabel("Strip Comic").setValue(1).build());
                        break;
                    case 3:
                        replaceFragment(
                                fm,
                                SeriesSectionFragment.newInstance(position + 1, this
                                        .getResources().getString(
                                                R.string.mode_oneshot), "", 0));
                        this.analyticsTracker.send(new EventBuilder()
                                .setCategory("Home")
                                .setAction("Oneshot Comic")
                                .setLabel("Oneshot Comic").setValue(1).build());
                        break;
                    case 4:
                        replaceFragment(
                                fm,
                                SeriesSectionFragment.newInstance(position + 1,
                                        "subscribed", "", 0));
                        this.analyticsTracker.send(new EventBuilder()
                                .setCategory("Home")
                                .setAction("Subscribed Comic")
                                .setLabel("Subscribed Comic").setValue(1).build());
                        break;
                    case 5:
                        replaceFragment(
                                fm,
                                SeriesSectionFragment.newInstance(position + 1,
                                        "purchased", "", 0));
                        this.analyticsTracker.send(new EventBuilder()
                                .setCategory("Home")
                                .setAction("Purchased Comic")
                                .setLabel("Purchased Comic").setValue(1).build());
                        break;
                    case 6:
                        replaceFragment(fm,
                                ComicSeriesFragment.newInstance(position + 1));
                        this.analyticsTracker.send(new EventBuilder()
                                .setCategory("Home")
                                .setAction("Downloaded Comic")
                                .setLabel("Downloaded Comic").setValue(1).build());
                        break;
                    case 7:
                        replaceFragment(fm,
                                SeriesSectionFragment2.newInstance(position + 1, 0));
                        this.analyticsTracker.send(new EventBuilder().setCategory("Home")
                                .setAction("Mural").setLabel("Mural").setValue(1).build());
                        break;
                    case 8:
                        startActivity(new Intent(this, PaymentActivity.class));
                        this.analyticsTracker.send(new EventBuilder()
                                .setCategory("Home")
                                .setAction("Refill Point")
                                .setLabel("Refill Point").setValue(1).build());
                        break;
                    case 9:
                        replaceFragment(fm, SettingsFragment.newInstance(position + 1));
                        this.analyticsTracker.send(new EventBuilder().setCategory("Home")
                                .setAction("Settings").setLabel("Settings").setValue(1).build());
                        break;
                    case 10:
                        Intent i = new Intent(this, AccountHelperActivity.class);
                        i.putExtra("activity_mode", 11);
                        startActivity(i);
                        this.analyticsTracker.send(new EventBuilder().setCategory("Home")
                                .setAction("Help").setLabel("Help").setValue(1).build());
                        break;
                    case 11:
                        showAboutDialog();
                        this.analyticsTracker.send(new EventBuilder().setCategory("Home")
                                .setAction("About").setLabel("About").setValue(1).build());
                        break;
                    default:
                        replaceFragment(fm, HomeFragment.newInstance(position + 1));
                        this.analyticsTracker.send(new EventBuilder().setCategory("Home").setAction("Showcase")
                                .setLabel("Showcase").setValue(1).build());
                        break;
                // @formatter:on
                }
            }
        } catch (Exception e) {
            // If any case throws, for example from the tracker or a fragment factory, the position
            // is dispatched again with the third mapping; whatever the failed case already did,
            // such as committing a fragment, stays done.
            switch (position) {
                // @formatter:off
                case 1:
                    replaceFragment(
                            fm,
                            SeriesSectionFragment.newInstance(position + 1, this
                                    .getResources().getString(
                                            R.string.mode_series), "", 0));
                    this.analyticsTracker.send(new EventBuilder().setCategory("Home")
                            .setAction("Series Comic").setLabel("Series Comic").setValue(1).build());
                    break;
                case 2:
                    replaceFragment(
                            fm,
                            SeriesSectionFragment.newInstance(position + 1, this
                                    .getResources().getString(
                                            R.string.mode_comicstrip), "", 0));
                    this.analyticsTracker.send(new EventBuilder().setCategory("Home")
                            .setAction("Strip Comic").setLabel("Strip Comic").setValue(1).build());
                    break;
                case 3:
                    replaceFragment(
                            fm,
                            SeriesSectionFragment.newInstance(position + 1, this
                                    .getResources().getString(R.string.mode_oneshot),
                                    "", 0));
                    this.analyticsTracker.send(new EventBuilder().setCategory("Home")
                            .setAction("Oneshot Comic").setLabel("Oneshot Comic").setValue(1).build());
                    break;
                case 4:
                    replaceFragment(fm,
                            SeriesSectionFragment.newInstance(position + 1, "subscribed", "", 0));
                    this.analyticsTracker.send(new EventBuilder().setCategory("Home")
                            .setAction("Subscribed Comic").setLabel("Subscribed Comic").setValue(1).build());
                    break;
                case 5:
                    replaceFragment(fm,
                            SeriesSectionFragment.newInstance(position + 1, "purchased", "", 0));
                    this.analyticsTracker.send(new EventBuilder().setCategory("Home")
                            .setAction("Purchased Comic").setLabel("Purchased Comic").setValue(1).build());
                    break;
                case 6:
                    replaceFragment(fm,
                            ComicSeriesFragment.newInstance(position + 1));
                    this.analyticsTracker.send(new EventBuilder()
                            .setCategory("Home")
                            .setAction("Downloaded Comic")
                            .setLabel("Downloaded Comic").setValue(1).build());
                    break;
                case 7:
                    replaceFragment(fm,
                            SeriesSectionFragment2.newInstance(position + 1, 0));
                    this.analyticsTracker.send(new EventBuilder()
                            .setCategory("Home").setAction("Mural").setLabel("Mural").setValue(1).build());
                    break;
                case 8:
                    startActivity(new Intent(this, PaymentActivity.class));
                    this.analyticsTracker.send(new EventBuilder()
                            .setCategory("Home")
                            .setAction("Refill Point")
                            .setLabel("Refill Point").setValue(1).build());
                    break;
                case 9:
                    replaceFragment(fm, SettingsFragment.newInstance(position + 1));
                    this.analyticsTracker.send(new EventBuilder()
                            .setCategory("Home")
                            .setAction("Settings").setLabel("Settings").setValue(1).build());
                    break;
                case 10:
                    Intent i = new Intent(this, AccountHelperActivity.class);
                    i.putExtra("activity_mode", 11);
                    startActivity(i);
                    this.analyticsTracker.send(new EventBuilder()
                            .setCategory("Home")
                            .setAction("Help").setLabel("Help").setValue(1).build());
                    break;
                case 11:
                    showAboutDialog();
                    this.analyticsTracker.send(new EventBuilder()
                            .setCategory("Home")
                            .setAction("About").setLabel("About").setValue(1).build());
                    break;
                default:
                    replaceFragment(fm, HomeFragment.newInstance(position + 1));
                    this.analyticsTracker.send(new EventBuilder()
                            .setCategory("Home")
                            .setAction("Showcase").setLabel("Showcase").setValue(1).build());
                    break;
                // @formatter:on
            }
        }
    }
    
    /**
     * Maps a 1-based section number (drawer position + 1) to the title field; numbers without a
     * case, such as 12 and 13 under the first mapping, leave the title unchanged.
     * invalidateOptionsMenu then makes the framework rebuild the menu, and onCreateOptionsMenu
     * calls refreshActionBar while the drawer is closed, which pushes the new title. Example under
     * the first mapping: 3 gives title_new_release and 9 gives title_shout.
     */
    public final void updateTitle(int navigationPosition) {
        try {
            if (!"3679".equals("all")) {
                switch (navigationPosition) {
                    case 1:
                        title = getString(R.string.title_raltevo_home);
                        break;
                    case 2:
                        title = getString(R.string.title_new);
                        break;
                    case 3:
                        title = getString(R.string.title_new_release);
                        break;
                    case 4:
                        title = getString(R.string.title_populer);
                        break;
                    case 5:
                        title = getString(R.string.title_index);
                        break;
                    case 6:
                        title = getString(R.string.title_subscribed);
                        break;
                    case 7:
                        title = getString(R.string.title_purchased);
                        break;
                    case 8:
                        title = getString(R.string.title_offline_comic);
                        break;
                    case 9:
                        title = getString(R.string.title_shout);
                        break;
                    case 10:
                        title = getString(R.string.title_refill_point);
                        break;
                    case 11:
                        title = getString(R.string.title_settings);
                        break;
                }
            } else if ("all".equals("child")) {
                // Second mapping: titles for 1 to 9, with no newest-release or shout entry.
                switch (navigationPosition) {
                    case 1:
                        title = getString(R.string.title_raltevo_home);
                        break;
                    case 2:
                        title = getString(R.string.title_new);
                        break;
                    case 3:
                        title = getString(R.string.title_populer);
                        break;
                    case 4:
                        title = getString(R.string.title_index);
                        break;
                    case 5:
                        title = getString(R.string.title_subscribed);
                        break;
                    case 6:
                        title = getString(R.string.title_purchased);
                        break;
                    case 7:
                        title = getString(R.string.title_offline_comic);
                        break;
                    case 8:
                        title = getString(R.string.title_refill_point);
                        break;
                    case 9:
                        title = getString(R.string.title_settings);
                        break;
                }
            } else {
                switch (navigationPosition) {
                    case 1:
                        title = getString(R.string.title_raltevo_home);
                        break;
                    case 2:
                        title = getString(R.string.title_series);
                        break;
                    case 3:
                        title = getString(R.string.title_comicstrip);
                        break;
                    case 4:
                        title = getString(R.string.title_oneshot);
                        break;
                    case 5:
                        title = getString(R.string.title_subscribed);
                        break;
                    case 6:
                        title = getString(R.string.title_purchased);
                        break;
                    case 7:
                        title = getString(R.string.title_offline_comic);
                        break;
                    case 8:
                        title = getString(R.string.title_shout);
                        break;
                    case 9:
                        title = getString(R.string.title_refill_point);
                        break;
                    case 10:
                        title = getString(R.string.title_settings);
                        break;
                }
            }
        } catch (Exception e) {
            // A failing lookup retries with the third mapping's titles.
            switch (navigationPosition) {
                case 1:
                    title = getString(R.string.title_raltevo_home);
                    break;
                case 2:
                    title = getString(R.string.title_series);
                    break;
                case 3:
                    title = getString(R.string.title_comicstrip);
                    break;
                case 4:
                    title = getString(R.string.title_oneshot);
                    break;
                case 5:
                    title = getString(R.string.title_subscribed);
                    break;
                case 6:
                    title = getString(R.string.title_purchased);
                    break;
                case 7:
                    title = getString(R.string.title_offline_comic);
                    break;
                case 8:
                    title = getString(R.string.title_shout);
                    break;
                case 9:
                    title = getString(R.string.title_refill_point);
                    break;
                case 10:
                    title = getString(R.string.title_settings);
                    break;
            }
        }
        // the title is applied when the options menu is recreated
        invalidateOptionsMenu();
    }
    
    /**
     * Runs only for configuration changes the activity declares it handles, in which case the
     * activity is not recreated; on a list screen the action bar is reconfigured so the dropdown
     * is rebuilt for the new configuration. Other screens keep their current action bar.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            if (!"3679".equals("all")) {
                if (mainMenuPosition == 1 || mainMenuPosition == 2 || mainMenuPosition == 3
                || mainMenuPosition == 4 || mainMenuPosition == 5 || mainMenuPosition == 6) {
                    // main menu: update, newest, popular, alphabet,
                    // subscribed, purchased
                    refreshActionBar();
                }
            } else if ("all".equals("child")) {
                if (mainMenuPosition == 1 || mainMenuPosition == 2 || mainMenuPosition == 3
                || mainMenuPosition == 4 || mainMenuPosition == 5) {
                    // main menu: update, popular, alphabet, subscribed,
                    // purchased
                    refreshActionBar();
                }
            } else {
                if (mainMenuPosition == 1 || mainMenuPosition == 2 || mainMenuPosition == 3
                        || mainMenuPosition == 4 || mainMenuPosition == 5) {
                    // main menu: series, strip, oneshot, subscribed, purchased
                    refreshActionBar();
                }
            }
        } catch (Exception e) {
            if (mainMenuPosition == 1 || mainMenuPosition == 2 || mainMenuPosition == 3
                    || mainMenuPosition == 4 || mainMenuPosition == 5) {
                // main menu: series, strip, oneshot, subscribed, purchased
                refreshActionBar();
            }
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Transitions and the progress window feature are requested first, because
        // requestWindowFeature has to come before setContentView.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        
        this.analyticsTracker = ((Raltevo) getApplication())
                .getTracker(TrackerType.APP_TRACKER);
        
        // Default title is the activity label; a saved bundle below overrides it.
        title = getTitle();
        
        // The secure store is static on Raltevo and is built lazily on the first creation, while
        // the session listener is set on SecurePreferences on every creation, pointing it at this
        // activity's HomeUserInfoUpdater.
        if (Raltevo.userStore == null)
            Raltevo.userStore = new SecurePreferences(getApplicationContext());
        if (Raltevo.userStore != null) {
            if (this.accountListener == null)
                accountListener = new HomeUserInfoUpdater(this);
            SecurePreferences
                    .setSessionListener(accountListener);
        }
        
        // The user is loaded from the store only while Raltevo.currentUser is null. Later activity
        // creations reuse the same object.
        if (Raltevo.currentUser == null) {
            if (Raltevo.userStore != null)
                Raltevo.currentUser = Raltevo.userStore.loadUser();
            else
                Raltevo.currentUser = new User();
        }
        
        // finish() only schedules the close; this method carries on through setContentView and
        // drawer setup, and the check further down returns before any profile request is built for
        // the incomplete user.
        if (Raltevo.currentUser.isIncomplete()) {
            // incomplete account, hand over to the account helper
            Intent intent = new Intent(HomeActivity.this,
                    AccountHelperActivity.class);
            startActivity(intent);
            finish();
        }
        
        setContentView(R.layout.activity_home);
        
        if (savedInstanceState != null) {
            completingUserProfile = savedInstanceState
                    .getBoolean("completing_user_profile");
            
            // Restoring mainMenuPosition and categoryIndex lets the next onCreateOptionsMenu
            // rebuild the same action-bar mode and dropdown selection.
            mainMenuPosition = savedInstanceState
                    .getInt("current_mainmenu_position");
            categoryIndex = savedInstanceState
                    .getInt("current_category_navigation");
            
            title = savedInstanceState.getString("current_title");
        }
        
        // Set up the drawer.
        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The drawer is wired only when the layout contains a DrawerLayout. The fragment is looked
        // up with the framework FragmentManager, unlike the support manager used for the content
        // container, and its container view, layout and toggle fields are assigned here directly.
        if (mDrawerLayout != null) {
            this.navigationDrawer = (NavigationDrawerFragment) getFragmentManager()
                    .findFragmentById(R.id.navigation_drawer);
            NavigationDrawerFragment drawer = this.navigationDrawer;
            drawer.fragmentContainerView = drawer.getActivity().findViewById(R.id.navigation_drawer);
            drawer.drawerLayout = mDrawerLayout;
            drawer.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
            ActionBar actionBar = drawer.getActivity().getActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            drawer.drawerToggle = new NavigationDrawerToggle(drawer, drawer.getActivity(),
                    drawer.drawerLayout, R.drawable.ic_drawer,
                    R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            // open the drawer until the user has learned about it
            if (!drawer.fromSavedInstanceState && !drawer.userLearnedDrawer) {
                drawer.drawerLayout.openDrawer(drawer.fragmentContainerView);
            }
            // DrawerStateRunnable is posted to run after the layout is processed, and the toggle
            // becomes the drawer listener so open and close events reach it.
            drawer.drawerLayout.post(new DrawerStateRunnable(drawer));
            drawer.drawerLayout.setDrawerListener(drawer.drawerToggle);
            
            // The optional drawer item is hidden when the app prefs report curated content and
            // shown otherwise; without prefs it keeps its layout visibility.
            if (Raltevo.appPrefs != null) {
                if (this.navigationDrawer.optionalItemView != null) {
                    this.navigationDrawer.optionalItemView
                            .setVisibility(Raltevo.appPrefs.isCuratedContent() ? View.GONE
                                    : View.VISIBLE);
                }
            }
        }
        
        // Stops here for a missing or incomplete user, so the drawer header, profile sync and push
        // registration below run only for a complete account.
        if (Raltevo.currentUser == null || Raltevo.currentUser.isIncomplete())
            return;
        
        // update user information on navigation drawer
        if (this.navigationDrawer.displayNameView != null)
            this.navigationDrawer.displayNameView
                    .setText(Raltevo.currentUser.displayName);
        if (this.navigationDrawer.emailView != null)
            this.navigationDrawer.emailView
                    .setText(Raltevo.currentUser.email);
        if (this.navigationDrawer.cashView != null)
            this.navigationDrawer.cashView
                    .setText(Raltevo.currentUser.cash);
        
        // A bitmap already held on the user wins; otherwise a non-empty avatar URL is loaded
        // asynchronously by the image loader, and with neither the view is left as is.
        if (this.navigationDrawer.avatarView != null) {
            if (Raltevo.currentUser.avatarBitmap != null)
                this.navigationDrawer.avatarView
                        .setImageBitmap(Raltevo.currentUser.avatarBitmap);
            else if (!Raltevo.currentUser.avatar.isEmpty()) {
                ImageLoader.getInstance().displayImage(Raltevo.currentUser.avatar,
                        this.navigationDrawer.avatarView,
                        new AvatarImageCallback(this));
            }
        }
        
        if (Raltevo.currentUser != null) {
            // let's sync user profile from server
            RequestParams params = new RequestParams();
            // The server is given the email hash as google_token, the same value the update
            // request below sends.
            params.put("google_token", Raltevo.currentUser.getEmailHash());
            // The handle is kept only so onDestroy can cancel it; UserFetchHandler is passed as
            // the request's handler.
            this.profileRequest = RequestFactory.createAltRequest(
                    "https://api.comics.example/v1/users/me", params,
                    new UserFetchHandler(this));
        }
        
        // Pushes the Google account details only when the user's mode is not "updated", the
        // profile is not being completed, and the store holds a non-empty access token and account
        // name. Example: a stored token with an empty account name skips the whole block, drawer
        // header update included.
        if (!Raltevo.currentUser.mode.equals("updated") && !completingUserProfile
                && Raltevo.currentUser != null
                && !Raltevo.currentUser.mode.equals("updated")
                && Raltevo.userStore != null) {
            if (Raltevo.userStore.getString(
                    "google_access_token", null) != null
                    && !Raltevo.userStore.getString(
                            "google_access_token", null).isEmpty()
                    && Raltevo.userStore.getString(
                            "google_acquired_account_name", null) != null
                    && !Raltevo.userStore.getString(
                            "google_acquired_account_name", null).isEmpty()) {
                // push the acquired Google account details to the server
                String accountName = Raltevo.userStore
                        .getString("google_acquired_account_name",
                                null);
                // Only the account name and token are required above; picture and gender may be
                // null here.
                String accountPicture = Raltevo.userStore
                        .getString("google_acquired_account_picture",
                                null);
                String accountGender = Raltevo.userStore
                        .getString(
                                "google_acquired_account_gender",
                                null);
                // update the drawer header on the UI thread
                if (this.navigationDrawer != null
                        && accountName != null
                        && !accountName.isEmpty())
                    runOnUiThread(new HeaderUpdateTask(this, accountName));
                // The avatar loads only for a non-empty picture URL, and both header updates also
                // need the drawer to exist.
                if (this.navigationDrawer != null
                        && accountPicture != null
                        && !accountPicture.isEmpty())
                    runOnUiThread(new AvatarLoadTask(this,
                            accountPicture));
                // submit current google account that acquired
                RequestParams params = new RequestParams();
                // Sends name, gender and the email hash; UserRefreshResponseHandler is passed as
                // the handler, and the handle is kept for cancellation in onDestroy.
                params.put("name", accountName);
                params.put("gender", accountGender);
                params.put("google_token",
                        Raltevo.currentUser.getEmailHash());
                this.updateProfileRequest = RequestFactory
                        .createAltRequest("https://api.comics.example/v1/users/update",
                                params, new UserRefreshResponseHandler(this));
            }
        }

        /* ** register device for Google Cloud Messaging */

        // skip when the newest registration has already been done
        if (!Raltevo.appPrefs.isGcmRegisteredNewest()) {
            // Make sure the device has the proper dependencies.
            try {
                // checkDevice and verifyManifest throw when the device or manifest cannot use GCM;
                // the outer catch then skips the rest, gcm_registered_newest is not written, and
                // the whole attempt repeats on the next onCreate.
                GCMRegistrar.checkDevice(this);
                
                GCMRegistrar.verifyManifest(this);
                
                try {
                    // A failure to register the receiver is only printed and does not stop the GCM
                    // registration below.
                    IntentFilter filter = new IntentFilter(
                            "com.raltevo.util.pushnotification.DISPLAY_MESSAGE");
                    registerReceiver(messageReceiver, filter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                // Get GCM registration id
                if (!Raltevo.appPrefs.isGcmRegisteredNewest()) {
                    String regId = GCMRegistrar.getRegistrationId(this);
                    
                    // An empty registration id means GCMRegistrar holds no current registration
                    // for this device; register is asynchronous, so no id is available within this
                    // method.
                    if (regId.equals("")) {
                        // Registration is not present, register now with GCM
                        String[] senderIds = new String[] {
                                "YOUR_GCM_SENDER_ID" };
                        GCMRegistrar.prepareRegistration(this);
                        GCMRegistrar.register(this, senderIds);
                    } else {
                        // Device is already registered on GCM
                        SharedPreferences appAccount = GCMRegistrar.getPreferences(this);
                        
                        // An existing id is reused, and the server copy counts only while onServer
                        // is true and its expiry has not passed. Example: onServer true with no
                        // stored expiry reads -1, the current time exceeds it, so the id is sent
                        // again through PushServerRegistrar.
                        boolean flag = appAccount.getBoolean("onServer",
                                false);
                        
                        Log.v("GCMRegistrar", "Is registered on server: " + flag);
                        
                        if (flag) {
                            long expirationTime = appAccount.getLong(
                                    "onServerExpirationTime",
                                    -1);
                            if (System.currentTimeMillis() > expirationTime) {
                                Log.v("GCMRegistrar",
                                        "flag expired on: "
                                                + new java.sql.Timestamp(
                                                        expirationTime));
                                flag = false;
                            }
                        }
                        
                        if (!flag) {
                            PushServerRegistrar.register(this, regId);
                        }
                        
                    }
                    // The flag is written after either branch, so the next onCreate skips the
                    // whole GCM block; commit writes synchronously.
                    SharedPreferences.Editor edit = Raltevo.appPrefs.prefs.edit();
                    edit.putBoolean("gcm_registered_newest", true);
                    edit.commit();
                }
            } catch (Exception e) {
                // push registration is optional; failures are ignored
            }
        }
    }
    
    /**
     * Builds the home menu only while the drawer is closed; with the drawer open the default menu
     * is used. Each rebuild also runs refreshActionBar, so invalidateOptionsMenu, as called in
     * updateTitle and onKeyDown, is how the title and dropdown get refreshed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only show items in the action bar relevant to this screen
        // if the drawer is not showing. Otherwise, let the drawer
        // decide what to show in the action bar.
        if (!navigationDrawer.isDrawerOpen()) {
            getMenuInflater().inflate(R.menu.home, menu);
            
            /* ** actionbar and search view initialization */
            refreshActionBar();
            
            // the actionbar, it will be used as the client-side mechanism for
            // invoking the search UI
            final android.app.SearchManager searchManager = (android.app.SearchManager) getSystemService(Context.SEARCH_SERVICE);
            
            // The SearchView for the referenced id as an item
            MenuItem searchMenuItem = menu.findItem(R.id.action_search);
            // The search item's action view is bound to this activity's searchable configuration,
            // and query refinement is enabled for its suggestions.
            SearchView searchView = (SearchView) searchMenuItem
                    .getActionView();
            
            // Assumes current activity is the searchable activity
            searchView.setSearchableInfo(searchManager
                    .getSearchableInfo(getComponentName()));
            searchView.setQueryRefinementEnabled(true);
            
            return true;
        }
        
        return super.onCreateOptionsMenu(menu);
    }
    
    /**
     * Receiver unregistration is attempted first, then each request handle this activity kept is
     * cancelled; super.onDestroy runs last.
     */
    @Override
    public void onDestroy() {
        // unregister the push message receiver
        try {
            unregisterReceiver(messageReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.profileRequest != null)
            this.profileRequest.cancel(this, true);
        if (this.updateProfileRequest != null)
            this.updateProfileRequest.cancel(this, true);
        if (this.pendingRequest != null)
            this.pendingRequest.cancel(this, true);
        super.onDestroy();
    }
    
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back on any screen other than home is consumed: the downloaded-comics fragment may
        // handle it first through goUp, otherwise the drawer jumps to position 0 and the showcase.
        // On the home title Back falls through to the default handling, which closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && !title.equals(getString(R.string.title_raltevo_home))) {
            // let the downloaded comic fragment handle internal back
            // navigation first
            try {
                if (!"3679".equals("all")) {
                    // The downloaded-comics screen sits at position 7 in the first mapping and 6
                    // in the others; goUp returning true consumes Back, and false falls through to
                    // the return to home.
                    if (mainMenuPosition == 7) {
                        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
                        if (currentFragment != null
                                && currentFragment instanceof ComicSeriesFragment) {
                            if (((ComicSeriesFragment) currentFragment).goUp()) {
                                return true;
                            }
                        }
                    }
                } else if ("all".equals("child")) {
                    if (mainMenuPosition == 6) {
                        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
                        if (currentFragment != null
                                && currentFragment instanceof ComicSeriesFragment) {
                            if (((ComicSeriesFragment) currentFragment).goUp()) {
                                return true;
                            }
                        }
                    }
                } else if (mainMenuPosition == 6) {
                    Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
                    if (currentFragment != null
                            && currentFragment instanceof ComicSeriesFragment) {
                        if (((ComicSeriesFragment) currentFragment).goUp()) {
                            return true;
                        }
                    }
                }
            } catch (Exception ignored) {
                if (mainMenuPosition == 6) {
                    final Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
                    if (currentFragment != null
                            && currentFragment instanceof ComicSeriesFragment) {
                        if (((ComicSeriesFragment) currentFragment).goUp()) {
                            return true;
                        }
                    }
                }
            }
            // go back to the first drawer item
            if (this.navigationDrawer != null) {
                NavigationDrawerFragment drawer = this.navigationDrawer;
                // Takes the refill position of the active mapping: 9, 7 or 8, which is 9 under the
                // first mapping.
                int refillPointPosition = 8;
                try {
                    refillPointPosition = !"3679".equals("all") ? 9 : "all".equals("child") ? 7 : 8;
                } catch (Exception e) {
                }
                // Selection is reset to 0 unless lastItemPosition is 0 or 1 or the refill position
                // is 0. Example: lastItemPosition 12 resets it; the list then checks that entry,
                // and the callbacks run in the same order as a drawer tap, onPositionChanged(0)
                // before onScrollStateChanged(0), which shows the home showcase.
                if (drawer.lastItemPosition != 0 && drawer.lastItemPosition - 1 != 0
                        && refillPointPosition != 0) {
                    drawer.currentSelectedPosition = 0;
                }
                if (drawer.drawerListView != null) {
                    drawer.drawerListView.setItemChecked(drawer.currentSelectedPosition, true);
                }
                if (drawer.callbacks != null) {
                    drawer.callbacks.onPositionChanged(0);
                    drawer.callbacks.onScrollStateChanged(0);
                }
                // Rebuilding the menu reruns refreshActionBar so the action bar follows the new
                // screen.
                drawer.getActivity().invalidateOptionsMenu();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            // The menu key toggles the drawer and is consumed even when there is no drawer.
            if (this.navigationDrawer != null) {
                NavigationDrawerFragment drawer = this.navigationDrawer;
                if (drawer.isDrawerOpen()) {
                    if (drawer.drawerLayout != null)
                        drawer.drawerLayout.closeDrawer(drawer.fragmentContainerView);
                } else {
                    if (drawer.drawerLayout != null)
                        drawer.drawerLayout.openDrawer(drawer.fragmentContainerView);
                }
            }
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Asks for a garbage collection after the framework handles low memory; System.gc is only
        // a hint to the VM.
        System.gc();
    }
    
    @Override
    public boolean onNavigationItemSelected(final int position, final long id) {
        // When the given dropdown item is selected, show its contents in the
        // container view.
        if (this.categoryIndex != position) {
            this.categoryIndex = position;
            String mode = "";
            String order = "";
            try {
                if (!"3679".equals("all")) {
                    if (this.mainMenuPosition == 1) {
                        order = "update";
                        mode = "";
                    } else if (this.mainMenuPosition == 2) {
                        order = "newest";
                        mode = "";
                    } else if (this.mainMenuPosition == 3) {
                        order = "popular";
                        mode = "";
                    } else if (this.mainMenuPosition == 4) {
                        order = "alphabet";
                        mode = "";
                    } else if (this.mainMenuPosition == 5) {
                        // Subscribed and purchased leave order empty and carry their name in mode
                        // instead.
                        mode = "subscribed";
                    } else if (this.mainMenuPosition == 6) {
                        mode = "purchased";
                    }
                } else if ("all".equals("child")) {
                    if (this.mainMenuPosition == 1) {
                        order = "update";
                        mode = "";
                    } else if (this.mainMenuPosition == 2) {
                        order = "popular";
                        mode = "";
                    } else if (this.mainMenuPosition == 3) {
                        order = "alphabet";
                        mode = "";
                    } else if (this.mainMenuPosition == 4) {
                        mode = "subscribed";
                    } else if (this.mainMenuPosition == 5) {
                        mode = "purchased";
                    }
                } else {
                    if (this.mainMenuPosition == 1) {
                        mode = this.getResources().getString(
                                R.string.mode_series);
                    } else if (this.mainMenuPosition == 2) {
                        mode = this.getResources().getString(
                                R.string.mode_comicstrip);
                    } else if (this.mainMenuPosition == 3) {
                        mode = this.getResources()
                                .getString(R.string.mode_oneshot);
                    } else if (this.mainMenuPosition == 4) {
                        mode = "subscribed";
                    } else if (this.mainMenuPosition == 5) {
                        mode = "purchased";
                    }
                }
            } catch (Exception e) {
                if (this.mainMenuPosition == 1) {
                    mode = this.getResources().getString(
                            R.string.mode_series);
                } else if (this.mainMenuPosition == 2) {
                    mode = this.getResources().getString(
                            R.string.mode_comicstrip);
                } else if (this.mainMenuPosition == 3) {
                    mode = this.getResources().getString(R.string.mode_oneshot);
                } else if (this.mainMenuPosition == 4) {
                    mode = "subscribed";
                } else if (this.mainMenuPosition == 5) {
                    mode = "purchased";
                } else {
                    mode = "";
                }
            }
            
            // Index 0 keeps the empty slug, meaning all categories; 1 to 12 follow the label order
            // built in setupCategoryNavigation.
            String categorySlug = "";
            if (position == 1) {
                categorySlug = this.getResources()
                        .getString(R.string.category_slug_action);
            } else if (position == 2) {
                categorySlug = this.getResources()
                        .getString(R.string.category_slug_comedy);
            } else if (position == 3) {
                categorySlug = this.getResources()
                        .getString(R.string.category_slug_drama);
            } else if (position == 4) {
                categorySlug = this.getResources().getString(
                        R.string.category_slug_fantasy);
            } else if (position == 5) {
                categorySlug = this.getResources().getString(
                        R.string.category_slug_folktale);
            } else if (position == 6) {
                categorySlug = this.getResources()
                        .getString(R.string.category_slug_horror);
            } else if (position == 7) {
                categorySlug = this.getResources().getString(
                        R.string.category_slug_magazine);
            } else if (position == 8) {
                categorySlug = this.getResources().getString(
                        R.string.category_slug_parody);
            } else if (position == 9) {
                categorySlug = this.getResources().getString(
                        R.string.category_slug_scifi);
            } else if (position == 10) {
                categorySlug = this.getResources().getString(
                        R.string.category_slug_sport);
            } else if (position == 11) {
                categorySlug = this.getResources()
                        .getString(R.string.category_slug_sof);
            } else if (position == 12) {
                categorySlug = this.getResources().getString(
                        R.string.category_slug_education);
            }
            
            // This swap is a plain replace: it bypasses replaceFragment, adds no back-stack entry
            // and sends no analytics event.
            FragmentManager fm = getSupportFragmentManager();
            try {
                if (!"3679".equals("all")) {
                    fm.beginTransaction()
                            .replace(R.id.container,
                                    SeriesListFragment
                                            .newInstance(mainMenuPosition + 1, order,
                                                    mode,
                                                    categorySlug,
                                                    "", true)).commit();
                } else if ("all".equals("child")) {
                    fm.beginTransaction()
                            .replace(R.id.container,
                                    SeriesListFragment
                                            .newInstance(mainMenuPosition + 1, order,
                                                    mode,
                                                    categorySlug,
                                                    "", true)).commit();
                } else {
                    // The third mapping passes mainMenuPosition itself, not position + 1, along
                    // with the current page.
                    fm.beginTransaction()
                            .replace(R.id.container,
                                    SeriesSectionFragment
                                            .newInstance(this.mainMenuPosition, mode,
                                                    categorySlug,
                                                    page)).commit();
                }
            } catch (Exception e) {
                fm.beginTransaction()
                        .replace(R.id.container,
                                SeriesSectionFragment.newInstance(this.mainMenuPosition,
                                        mode, categorySlug, page)).commit();
            }
        }
        
        // Returns false on every path, reporting the selection as not handled.
        return false;
    }
    
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // No item is handled here; every selection goes to the default handling.
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        // Keys match those read back in onCreate; the title is stored as a String because the
        // field is a CharSequence.
        super.onSaveInstanceState(outState);
        // Save UI state changes to the savedInstanceState.
        // This bundle will be passed to onCreate if the process is
        // killed and restarted.
        outState.putBoolean("completing_user_profile", completingUserProfile);
        
        outState.putInt("current_mainmenu_position", mainMenuPosition);
        outState.putInt("current_category_navigation", categoryIndex);
        
        outState.putString("current_title", title.toString());
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the activityStop call in onStop so the tracker sees each start matched by a
        // stop.
        ActivityTracker.getInstance(this).activityStart(this);
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        ActivityTracker.getInstance(this).activityStop(this);
    }
}
