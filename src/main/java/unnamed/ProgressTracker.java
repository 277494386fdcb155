package unnamed;

import android.widget.ProgressBar;

/**
 * Mirrors a progress value onto a progress bar and notifies the listener once it reaches 100.
 */
public final class ProgressTracker {
	public ProgressTracker(String userTag) {
	}
	public int progress = 0;
	public ProgressBar progressBar = null;
	public final void setProgress(int progress)
	{
		this.progress = progress;
		if (progressBar != null) {
			progressBar.setProgress(this.progress);
		}
		// Fires on every call at or above 100, not just the first time, and values are not
		// clamped.
		if (this.progress >= 100 && completionListener != null) {
			completionListener.onComplete();
		}
	}
	public ProgressCompleteListener completionListener; 
}
