/*
 * Takes the author's cover image from the image loader and sets a centre-cropped 300 by 300 copy
 * as the background of AuthorDetailFragment's meta wrapper.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.view.View;

final class HeaderBackgroundLoadListener extends BitmapLoadListener {

	private AuthorDetailFragment fragment;
	
	HeaderBackgroundLoadListener(AuthorDetailFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	@SuppressLint("NewApi")
	public final void onLoadingComplete(View view, Bitmap bitmap) {
		// A null bitmap leaves the background unchanged.
		if (bitmap != null) {
			try {
				// setBackground needs API 16 or higher, so lower levels, and 16 itself here, use
				// setBackgroundDrawable.
				if (Build.VERSION.SDK_INT <= 16) {
					fragment.metaWrapper.setBackgroundDrawable(new BitmapDrawable(fragment.getResources(), ThumbnailUtils.extractThumbnail(bitmap, 300, 300)));
				} else {
					fragment.metaWrapper.setBackground(new BitmapDrawable(fragment.getResources(), ThumbnailUtils.extractThumbnail(bitmap, 300, 300)));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
}
