package unnamed;

final class AutoSlideRunnable
implements Runnable {
    private HomeFragment fragment;

    AutoSlideRunnable(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void run() {
        // Returns without rescheduling, so auto sliding stops until something posts the runnable
        // again.
        if (this.fragment.showcasePager == null || this.fragment.showcaseAdapter == null) {
            return;
        }
        // Advance to the next showcase page, wrapping around after the last one
        this.fragment.currentSlide = this.fragment.showcasePager.currentItem;
        // With 4 items, index 3 wraps to 0; an empty list gives 0 as well.
        if (this.fragment.currentSlide >= this.fragment.showcaseAdapter.items.size() - 1) {
            this.fragment.currentSlide = 0;
        } else {
            this.fragment.currentSlide++;
        }
        this.fragment.showcasePager.setCurrentItem(this.fragment.currentSlide, true);
        // Removing before reposting keeps a single pending slide.
        this.fragment.slideHandler.removeCallbacks(this.fragment.slideRunnable);
        this.fragment.slideHandler.postDelayed(this.fragment.slideRunnable, HomeFragment.slideDelay);
    }
}
