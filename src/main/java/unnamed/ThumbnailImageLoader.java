/*
 * Image-load callback that center-crops a loaded bitmap to 96 by 96 pixels and shows it in the
 * ImageView inside a CircleDrawable; a null bitmap leaves the view unchanged.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.view.View;
import android.widget.ImageView;

public final class ThumbnailImageLoader extends BitmapLoadListener {

	public ThumbnailImageLoader() {
	}

	public final void onLoadingComplete(View view, Bitmap loadedImage) {
		if(loadedImage != null)
			((ImageView) view).setImageDrawable(new CircleDrawable(ThumbnailUtils.extractThumbnail(loadedImage, 96, 96)));
	}
}
