package unnamed;

import android.support.v4.view.ViewPager;

final class SlidePageChangeListener
implements ViewPager.OnPageChangeListener {
    private HomeFragment fragment;

    SlidePageChangeListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onPageSelected(int position) {
        // Keeps sliderIndex in step with manual swipes.
        this.fragment.sliderIndex = position;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // Pause auto sliding while the user drags, resume once idle
        if (state == 1) {
            this.fragment.refreshHandler.removeCallbacks(this.fragment.refreshRunnable);
            return;
        }
        // Any other state, such as settling, leaves the schedule as it is.
        if (state == 0) {
            // The next slide comes refreshIntervalMs after scrolling goes idle.
            this.fragment.refreshHandler.postDelayed(this.fragment.refreshRunnable, HomeFragment.refreshIntervalMs);
            return;
        }
    }
}
