/*
 * Runnable that calls syncState on the fragment's drawer toggle, so the toggle's indicator matches
 * the drawer's current open or closed state.
 */
package unnamed;

import com.raltevo.fragment.NavigationDrawerFragment;

public final class DrawerStateRunnable
implements Runnable {
    private NavigationDrawerFragment fragment;

    public DrawerStateRunnable(NavigationDrawerFragment navigationDrawerFragment) {
        this.fragment = navigationDrawerFragment;
    }

    @Override
    public final void run() {
        NavigationDrawerFragment.getDrawerToggle(this.fragment).syncState();
    }
}
