package unnamed;

/**
 * Told by a CurlView when its size changes, so the host can pick the view mode and margins.
 */
public interface SizeChangedObserver {
	public void onSizeChanged(int width, int height);
}
