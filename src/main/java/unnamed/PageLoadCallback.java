/*
 * Receives ImageLoader state for the normal page load and mirrors it on the fragment. isLoading is
 * true from start until the load completes, fails or is cancelled, and while loading the loader
 * overlay replaces the image. On failure the overlay stays without its spinner and text, the image
 * shows again, and the connection banner slides in.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

final class PageLoadCallback implements DisplayOptions {
	private ComicPageFragment owner;
	
	PageLoadCallback(ComicPageFragment owner) {
        this.owner = owner;
	}
		
	@Override
	public final void onLoadingStarted() {
		owner.isLoading = true;		
		
		owner.loaderWrapper.setVisibility(View.VISIBLE);
		owner.loaderProgress.setVisibility(View.VISIBLE);
		owner.loaderText.setVisibility(View.VISIBLE);
		owner.pageImage.setVisibility(View.GONE);
	}

	@Override
	public final void onLoadingComplete(View imageView, Bitmap loadedImage) {
		owner.isLoading = false;
		
		owner.loaderWrapper.setVisibility(View.GONE);
		owner.pageImage.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onLoadingFailed() {
		owner.isLoading = false;
		
		owner.loaderWrapper.setVisibility(View.VISIBLE);
		owner.loaderProgress.setVisibility(View.GONE);
		owner.loaderText.setVisibility(View.GONE);
		owner.pageImage.setVisibility(View.VISIBLE);
		
		owner.showConnectionError();
	}

	@Override
	public final void onLoadingCancelled() {
		owner.isLoading = false;
	}
}
