package unnamed;

import android.graphics.Bitmap;

/**
 * Supplies the page bitmaps of a CurlView.
 */
public interface BitmapProvider {
	/** The page at index, drawn into a bitmap of the given size. */
	public Bitmap createPageBitmap(int width, int height, int index);
	public int getPageCount();
}
