package unnamed;

/**
 * Told by a ProgressTracker when its download reaches 100.
 */
public interface ProgressCompleteListener {
	public void onComplete();
}
