/*
 * Click listener that calls HomeFragment.loadRandomComic, the same method the random-comic Try
 * Again buttons call.
 */
package unnamed;

import android.view.View;

final class RefreshClickListener
implements View.OnClickListener {
    private HomeFragment fragment;

    RefreshClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.loadRandomComic();
    }
}
