package unnamed;

import com.raltevo.activity.HomeActivity;
import com.raltevo.app.Raltevo;

/**
 * Puts the given message, then currentUser's email and cash, into the drawer labels. The drawer
 * must exist when this runs; only the labels are null-checked.
 */
public final class HeaderUpdateTask implements Runnable {

    private HomeActivity activity;
    private String message;

    public HeaderUpdateTask(HomeActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        if (HomeActivity.getNavigationDrawer(activity).navigationDrawer != null) {
            HomeActivity.getNavigationDrawer(activity).navigationDrawer.setText(message);
        }
        if (HomeActivity.getNavigationDrawer(activity).completingUserProfile != null) {
            HomeActivity.getNavigationDrawer(activity).completingUserProfile.setText(Raltevo.currentUser.email);
        }
        if (HomeActivity.getNavigationDrawer(activity).mainMenuPosition != null) {
            HomeActivity.getNavigationDrawer(activity).mainMenuPosition.setText(Raltevo.currentUser.cash);
        }
    }
}
