/*
 * Image-loading callback that stores a finished bitmap as the current user's avatar. The start,
 * failure and cancel callbacks do nothing, and the drawer fragment passed in is not kept.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.raltevo.app.Raltevo;
import com.raltevo.fragment.NavigationDrawerFragment;

public final class AvatarLoadCallback
implements DisplayOptions {
    public AvatarLoadCallback(NavigationDrawerFragment navigationDrawerFragment) {
    }

    @Override
    public final void onLoadingStarted() {
    }

    @Override
    public final void onLoadingComplete(View view, Bitmap bitmap) {
        // Expects Raltevo.currentUser to be non-null when a load completes.
        Raltevo.currentUser.avatarBitmap = bitmap;
    }

    @Override
    public final void onLoadingFailed() {
    }

    @Override
    public final void onLoadingCancelled() {
    }
}
