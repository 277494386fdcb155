/*
 * Runnable that passes its stored position to the drawer fragment's item selection listener
 * through onScrollStateChanged. A null listener makes the run do nothing.
 */
package unnamed;

import com.raltevo.fragment.NavigationDrawerFragment;

public final class SelectDrawerItemRunnable
implements Runnable {
    private NavigationDrawerFragment fragment;
    private int position;

    public SelectDrawerItemRunnable(NavigationDrawerFragment navigationDrawerFragment, int position) {
        this.fragment = navigationDrawerFragment;
        this.position = position;
    }

    @Override
    public final void run() {
        // The listener is looked up when the runnable runs, not when it is built, so it is the
        // fragment's listener at that moment.
        if (NavigationDrawerFragment.getItemSelectionListener(this.fragment) != null) {
            NavigationDrawerFragment.getItemSelectionListener(this.fragment).onScrollStateChanged(this.position);
        }
    }
}
