package unnamed;

import android.graphics.Bitmap;
import android.view.View;

/**
 * A DisplayOptions listener that does nothing; subclasses override the callbacks they need.
 */
public class BitmapLoadListener implements DisplayOptions {
	@Override
	public void onLoadingStarted() {
	}

	@Override
	public void onLoadingComplete(View view, Bitmap loadedImage) {
	}

	@Override
	public void onLoadingFailed() {
	}

	@Override
	public void onLoadingCancelled() {
	}
}
