/*
 * Runnable that loads the image at the address held in message into the navigation drawer's avatar
 * view, handing the result to AvatarUploadImageCallback, which keeps and uploads it.
 */
package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.raltevo.activity.HomeActivity;

public final class AvatarLoadTask implements Runnable {

    private String message;
    final HomeActivity activity;

    public AvatarLoadTask(HomeActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        // Nothing is loaded when the drawer has no avatar view or the address is the empty string.
        if (HomeActivity.getNavigationDrawer(activity).avatarView != null && !message.isEmpty()) {
            ImageLoader.getInstance().displayImage(message, HomeActivity.getNavigationDrawer(activity).avatarView, new AvatarUploadImageCallback(this));
        }
    }
}
