package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * Membuat cover dari .ngj untuk ditampilkan pada screen
 */
final class CoverLoadTask implements Runnable {
	final OfflineItemHolder holder;
 
	private UrlPathParts item;

	private OfflineComicAdapter mainAdapter;

	CoverLoadTask(OfflineComicAdapter mainAdapter, UrlPathParts item,
			OfflineItemHolder holder) {
		this.mainAdapter = mainAdapter;
		this.item = item;
		this.holder = holder;
	}

	/**
	 * Loads the cover in the background and shows it on the screen
	 */
	@Override
	public final void run() {
		try {
			Bitmap bitmap = OfflineComicAdapter.loadCoverFromArchive(this.item);
			
			if (bitmap != null) {
				((Activity)mainAdapter.context).runOnUiThread(new CoverSetTask(this, bitmap));
			}
		} catch (Exception e) {
		}
	}
}
