package unnamed;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

/**
 * UIL's download progress listener in the app's short form: the bytes loaded so far.
 */
public interface ImageProgressCallback extends ImageLoadingProgressListener {
	void onProgress(int loadedSize);

	@Override
	default void onProgressUpdate(String imageUri, View view, int current, int total) {
		onProgress(current);
	}
}
