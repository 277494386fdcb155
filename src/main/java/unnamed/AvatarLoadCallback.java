package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.raltevo.app.Raltevo;
import com.raltevo.fragment.NavigationDrawerFragment;

public final class AvatarLoadCallback
implements ImageLoadCallback {
    /**
     * The drawer fragment is accepted but not kept.
     */
    public AvatarLoadCallback(NavigationDrawerFragment navigationDrawerFragment) {
    }

    @Override
    public final void onImageLoadStarted() {
    }

    @Override
    public final void onImageLoaded(View view, Bitmap bitmap) {
        // Stores the bitmap on the current user; the view argument is not used.
        Raltevo.currentUser.avatar = bitmap;
    }

    @Override
    public final void onImageLoadFailed() {
    }

    @Override
    public final void onImageLoadCancelled() {
    }
}
