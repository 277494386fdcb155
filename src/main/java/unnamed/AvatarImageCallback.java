/*
 * Image-loading callback that acts only on success, keeping the loaded bitmap as the current
 * user's avatar; start, failure and cancel do nothing, and the activity argument is not stored.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.raltevo.activity.HomeActivity;
import com.raltevo.app.Raltevo;

public final class AvatarImageCallback implements DisplayOptions {

     public AvatarImageCallback(HomeActivity activity) {
    }

    @Override
    public final void onLoadingStarted() {

    }

    @Override
    public final void onLoadingComplete(View view, Bitmap loadedImage) {
        Raltevo.currentUser.avatarBitmap = loadedImage;
    }

    @Override
    public final void onLoadingFailed() {

    }

    @Override
    public final void onLoadingCancelled() {

    }
}
