/*
 * Turns the byte count of an image download into a percentage of a fixed 300000 and shows it on
 * the fragment's loader bar and text.
 */
package unnamed;

final class PageLoadProgressListener implements ImageProgressCallback {
	private ComicPageFragment owner;
	
	PageLoadProgressListener(ComicPageFragment owner) {
        this.owner = owner;
	}
	
	@Override
	public final void onProgress(int loadedSize) {
	    // Example: 150000 gives 50, shown as determinate progress. Below 4 percent and at 100 the
	    // bar is indeterminate, and at 300000 or more the value is clamped to 100, so the text
	    // reads "adjusting image...".
	    int percentage = (int)(100.0f * ((float)loadedSize / (float)(300000)));
	    if (percentage > 100) percentage = 100;
	    
	    if (owner.loaderProgress != null) {
	        if (percentage < 4) {
	            if (!owner.loaderProgress.isIndeterminate()) {
	                owner.loaderProgress.setIndeterminate(true);
	            }
	        }
	        else if (percentage < 100) {
	            if (owner.loaderProgress.isIndeterminate()) {
	                owner.loaderProgress.setIndeterminate(false);
	            }
	            owner.loaderProgress.setProgress(percentage);
	        }
	        else if (percentage >= 100) {
	            if (!owner.loaderProgress.isIndeterminate()) {
	                owner.loaderProgress.setIndeterminate(true);
	            }
	        }
	    }
	    if (owner.loaderText != null) {
        	if (percentage == 100) {
        		owner.loaderText.setText("adjusting image...");
        	}
        	else {
        		owner.loaderText.setText("loading page " + percentage + "%");
        	}
	    }
	}
}
