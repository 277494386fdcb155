/*
 * Session listener that, on each session change, reloads the current user from the user store,
 * then fills the drawer's name, email and cash views from the store's "user_name", "user_email"
 * and "user_cash" strings.
 */
package unnamed;

import com.raltevo.activity.HomeActivity;
import com.raltevo.app.Raltevo;

public final class HomeUserInfoUpdater implements SessionListener {

    private HomeActivity activity;

    public HomeUserInfoUpdater(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSessionChange() {
        // Any exception, whether from loading the user or from setting text, is swallowed, so a
        // failure partway through can leave some views showing old values.
        try {
            // The shared current user is replaced before the views are touched, so it is updated
            // even when the drawer is absent.
            Raltevo.currentUser = Raltevo.userStore.loadUser();
            if (HomeActivity.getNavigationDrawer(activity) != null) {
                if (HomeActivity.getNavigationDrawer(activity).displayNameView != null)
                    HomeActivity.getNavigationDrawer(activity).displayNameView.setText(Raltevo.userStore.getString("user_name", null));
                if (HomeActivity.getNavigationDrawer(activity).emailView != null)
                    HomeActivity.getNavigationDrawer(activity).emailView.setText(Raltevo.userStore.getString("user_email", null));
                if (HomeActivity.getNavigationDrawer(activity).cashView != null)
                    HomeActivity.getNavigationDrawer(activity).cashView.setText(Raltevo.userStore.getString("user_cash", null));
            }
        } catch (Exception ignored) {
        }
    }
}
