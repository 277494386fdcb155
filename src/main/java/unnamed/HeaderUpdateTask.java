/*
 * Runnable that writes the given display name, plus the current user's email and cash, into the
 * navigation drawer header. Each of the three views is checked for null on its own, so a drawer
 * missing one still gets the others filled.
 */
package unnamed;

import com.raltevo.activity.HomeActivity;
import com.raltevo.app.Raltevo;

public final class HeaderUpdateTask implements Runnable {

    private HomeActivity activity;
    private String message;

    public HeaderUpdateTask(HomeActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        if (HomeActivity.getNavigationDrawer(activity).displayNameView != null) {
            HomeActivity.getNavigationDrawer(activity).displayNameView.setText(message);
        }
        if (HomeActivity.getNavigationDrawer(activity).emailView != null) {
            HomeActivity.getNavigationDrawer(activity).emailView.setText(Raltevo.currentUser.email);
        }
        if (HomeActivity.getNavigationDrawer(activity).cashView != null) {
            HomeActivity.getNavigationDrawer(activity).cashView.setText(Raltevo.currentUser.cash);
        }
    }
}
