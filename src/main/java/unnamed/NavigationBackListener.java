/*
 * Back button of the series screen; each click steps back through the fragment's goUp.
 */
package unnamed;

import android.view.View;

final class NavigationBackListener implements View.OnClickListener {
	private ComicSeriesFragment fragment;

	NavigationBackListener(ComicSeriesFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View v) {
		fragment.goUp();
	}
}
