/*
 * Drawer toggle for NavigationDrawerFragment. When the drawer opens, it records once, in memory
 * and in shared preferences, that the user has seen it, then refreshes the options menu. When the
 * drawer closes, it posts any runnable the fragment left pending onto the drawer layout and clears
 * it, so deferred work runs after the drawer has shut.
 */
package unnamed;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.raltevo.fragment.NavigationDrawerFragment;
import com.raltevo.mnc.R;

public final class NavigationDrawerToggle
extends ActionBarDrawerToggle {
    private NavigationDrawerFragment fragment;

    public NavigationDrawerToggle(NavigationDrawerFragment navigationDrawerFragment, Activity activity, DrawerLayout drawerLayout, int drawerImageRes, int openDescRes, int closeDescRes) {
        super(activity, drawerLayout, R.drawable.ic_drawer, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        this.fragment = navigationDrawerFragment;
    }

    @Override
    public final void onDrawerOpened(View view) {
        super.onDrawerOpened(view);
        // Returns before touching the activity when the fragment is no longer added, since
        // getActivity can then be null.
        if (!this.fragment.isAdded()) {
            return;
        }
        if (!NavigationDrawerFragment.hasUserLearnedDrawer(this.fragment)) {
            NavigationDrawerFragment.setUserLearnedDrawer(this.fragment, true);
            // The navigation_drawer_learned preference keeps the flag across launches, and apply
            // saves it without blocking.
            PreferenceManager.getDefaultSharedPreferences(this.fragment.getActivity()).edit().putBoolean("navigation_drawer_learned", true).apply();
        }
        this.fragment.getActivity().invalidateOptionsMenu();
    }

    @Override
    public final void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
        // This runs before the isAdded check, so pending work is posted even when the fragment is
        // detached. Clearing the runnable keeps a later close from posting it again.
        if (NavigationDrawerFragment.getPendingRunnable(this.fragment) != null && NavigationDrawerFragment.getDrawerLayout(this.fragment) != null) {
            NavigationDrawerFragment.getDrawerLayout(this.fragment).post(NavigationDrawerFragment.getPendingRunnable(this.fragment));
            NavigationDrawerFragment.setPendingRunnable(this.fragment, null);
        }
        if (!this.fragment.isAdded()) {
            return;
        }
        this.fragment.getActivity().invalidateOptionsMenu();
    }
}
