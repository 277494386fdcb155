package unnamed;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * A tap on a page image (PhotoView's view-tap listener, without the tap position).
 */
public interface PageTapCallback extends PhotoViewAttacher.OnViewTapListener {
	public void onTap();

	@Override
	public default void onViewTap(View view, float x, float y) {
		onTap();
	}
}
