/*
 * Once the avatar image has loaded, keeps the bitmap as the current user's avatar, then encodes it
 * as JPEG and sends it with the user's email hash in an update request. The request is registered
 * as the home activity's pending request, and its reply goes to UserUpdateResponseHandler, which
 * reaches the activity back through this callback's parent task.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.loopj.android.http.RequestParams;
import com.raltevo.activity.HomeActivity;
import com.raltevo.app.Raltevo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

final class AvatarUploadImageCallback implements DisplayOptions {

    /**
     * Kept so both this callback and the response handler can reach the home activity.
     */
    final AvatarLoadTask parent;

    AvatarUploadImageCallback(AvatarLoadTask avatarLoadTask) {
        parent = avatarLoadTask;
    }

    @Override
    public final void onLoadingStarted() {

    }

    @Override
    public final void onLoadingComplete(View view, Bitmap loadedImage) {
        // The bitmap is stored before encoding, so it is kept even if building the upload below
        // throws.
        Raltevo.currentUser.avatarBitmap = loadedImage;

        // Any exception while encoding or building the request is swallowed, in which case no
        // pending request is set.
        try {
            // The uploaded bytes are the bitmap encoded as a JPEG, sent under the name "avatar.jpg".
            ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
            loadedImage.compress(Bitmap.CompressFormat.JPEG, 90, byteBuffer);
            byte[] array = byteBuffer.toByteArray();

            RequestParams params = new RequestParams();
            params.put("avatar", new ByteArrayInputStream(array), "avatar.jpg");
            params.put("google_token", Raltevo.currentUser.getEmailHash());
            HomeActivity.setPendingRequest(parent.activity, RequestFactory.createAltRequest("https://api.comics.example/v1/users/update", params, new UserUpdateResponseHandler(AvatarUploadImageCallback.this)));
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onLoadingFailed() {

    }

    @Override
    public final void onLoadingCancelled() {

    }
}
