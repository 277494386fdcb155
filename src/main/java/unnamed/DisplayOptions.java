package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * An image-loading listener in the short form the app implements (no image URI, no fail reason);
 * ImageLoader calls it through UIL's ImageLoadingListener methods.
 */
public interface DisplayOptions extends ImageLoadingListener {
	void onLoadingStarted();

	void onLoadingComplete(View view, Bitmap loadedImage);

	void onLoadingFailed();

	void onLoadingCancelled();

	@Override
	default void onLoadingStarted(String imageUri, View view) {
		onLoadingStarted();
	}

	@Override
	default void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		onLoadingFailed();
	}

	@Override
	default void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		onLoadingComplete(view, loadedImage);
	}

	@Override
	default void onLoadingCancelled(String imageUri, View view) {
		onLoadingCancelled();
	}
}
