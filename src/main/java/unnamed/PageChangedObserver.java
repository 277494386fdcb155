package unnamed;

/**
 * Told by a CurlView when its current page index changes.
 */
public interface PageChangedObserver {
	public void onPageChanged(int page);
}
