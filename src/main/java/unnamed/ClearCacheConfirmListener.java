package unnamed;

import android.content.DialogInterface;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Ok in the clear cache dialog: empties the image caches (memory and disk), then says so.
 */
final class ClearCacheConfirmListener implements DialogInterface.OnClickListener {
	private CacheClearClickListener listener;

	ClearCacheConfirmListener(CacheClearClickListener listener) {
		this.listener = listener;
	}

	public final void onClick(DialogInterface dialog, int which) {
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
		listener.fragment.showInfo("Application Cache", "Your application cache has been cleared.");
	}
}
