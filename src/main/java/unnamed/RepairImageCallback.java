/*
 * Receives ImageLoader state for the image reloaded after a repair request succeeds, reaching the
 * fragment through the repair handler. Start does nothing, so the overlay set up by the handler's
 * onStart stays. Complete, failure and cancel all clear isLoading, hide the overlay and show the
 * image; unlike a normal load, a failure shows no connection banner.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

final class RepairImageCallback implements DisplayOptions {
	private RepairResponseHandler repairHandler;
	
	RepairImageCallback(RepairResponseHandler repairHandler) {
        this.repairHandler = repairHandler;
	}
		
	@Override
	public final void onLoadingStarted() {
	}

	@Override
	public final void onLoadingComplete(View imageView, Bitmap loadedImage) {
		repairHandler.owner.isLoading = false;
		
		repairHandler.owner.loaderWrapper.setVisibility(View.GONE);
		repairHandler.owner.pageImage.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onLoadingFailed() {
		repairHandler.owner.isLoading = false;
		
		repairHandler.owner.loaderWrapper.setVisibility(View.GONE);
		repairHandler.owner.pageImage.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onLoadingCancelled() {
		repairHandler.owner.isLoading = false;
		
		repairHandler.owner.loaderWrapper.setVisibility(View.GONE);
		repairHandler.owner.pageImage.setVisibility(View.VISIBLE);
	}
}
