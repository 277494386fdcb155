package unnamed;

import android.support.v4.view.ViewPager;

/**
 * The support library's ViewPager.OnPageChangeListener, under the name its callers use.
 */
public interface PageChangeListener extends ViewPager.OnPageChangeListener {
}
