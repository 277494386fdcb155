/*
 * Advances the home showcase pager by one page and wraps to the first page after the last. It then
 * schedules the fragment's refreshRunnable again after refreshIntervalMs. It does nothing when the
 * pager or its adapter is null.
 */
package unnamed;

final class AutoSlideRunnable
implements Runnable {
    private HomeFragment fragment;

    AutoSlideRunnable(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void run() {
        if (this.fragment.showcasePager == null || this.fragment.showcaseAdapter == null) {
            return;
        }
        // Advance to the next showcase page, wrapping around after the last one
        this.fragment.sliderIndex = this.fragment.showcasePager.getCurrentItem();
        // With 5 items the bound is 4, so index 4 wraps to 0 and index 2 becomes 3. An empty list
        // gives a bound of -1, so the index is set to 0.
        if (this.fragment.sliderIndex >= this.fragment.showcaseAdapter.items.size() - 1) {
            this.fragment.sliderIndex = 0;
        } else {
            this.fragment.sliderIndex++;
        }
        this.fragment.showcasePager.setCurrentItem(this.fragment.sliderIndex, true);
        // Removing any queued refreshRunnable before posting it keeps at most one copy of it
        // pending on refreshHandler.
        this.fragment.refreshHandler.removeCallbacks(this.fragment.refreshRunnable);
        this.fragment.refreshHandler.postDelayed(this.fragment.refreshRunnable, HomeFragment.refreshIntervalMs);
    }
}
