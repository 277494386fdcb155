package unnamed;

final class SlidePageChangeListener
implements PageChangeListener {
    private HomeFragment fragment;

    SlidePageChangeListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onPageSelected(int position) {
        // Keeps currentSlide in step with manual swipes.
        this.fragment.currentSlide = position;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // Pause auto sliding while the user drags, resume once idle
        if (state == 1) {
            this.fragment.slideHandler.removeCallbacks(this.fragment.slideRunnable);
            return;
        }
        // Any other state, such as settling, leaves the schedule as it is.
        if (state == 0) {
            // The next slide comes slideDelay after scrolling goes idle.
            this.fragment.slideHandler.postDelayed(this.fragment.slideRunnable, HomeFragment.slideDelay);
            return;
        }
    }
}
