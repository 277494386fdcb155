/*
 * Maps download bytes to a percentage the same way as the normal load progress, but for the image
 * reload after a repair, writing "repairing page" into the text. It reaches the fragment's loader
 * bar and text through the repair handler.
 */
package unnamed;

final class RepairProgressListener implements ImageProgressCallback {
	private RepairResponseHandler repairHandler;
	
	RepairProgressListener(RepairResponseHandler repairHandler) {
        this.repairHandler = repairHandler;
	}
	
	@Override
	public final void onProgress(int loadedSize) {
	    // Example: 75000 bytes give 25, shown as "repairing page 25%" on a determinate bar. At
	    // 300000 or more the value is clamped to 100, which makes the bar indeterminate and the
	    // text "adjusting image...".
	    int percentage = (int)(100.0f * ((float)loadedSize / (float)(300000)));
	    if (percentage > 100) percentage = 100;
	    
        if (this.repairHandler.owner.loaderProgress != null) {
            if (percentage < 4) {
                if (!this.repairHandler.owner.loaderProgress.isIndeterminate()) {
                    this.repairHandler.owner.loaderProgress.setIndeterminate(true);
                }
            }
            else if (percentage < 100) {
                if (this.repairHandler.owner.loaderProgress.isIndeterminate()) {
                    this.repairHandler.owner.loaderProgress.setIndeterminate(false);
                }
                this.repairHandler.owner.loaderProgress.setProgress(percentage);
            }
            else if (percentage >= 100) {
                if (!this.repairHandler.owner.loaderProgress.isIndeterminate()) {
                    this.repairHandler.owner.loaderProgress.setIndeterminate(true);
                }
            }
        }
        if (this.repairHandler.owner.loaderText != null) {
            if (percentage == 100) {
                this.repairHandler.owner.loaderText.setText("adjusting image...");
            }
            else {
                this.repairHandler.owner.loaderText.setText("repairing page " + percentage + "%");
            }
        }
	}
}
