/*
 * Runs on the UI thread to put a cover bitmap, decoded in the background by CoverLoadTask, into
 * that task's row.
 */
package unnamed;

import android.graphics.Bitmap;

final class CoverSetTask implements Runnable {
	private Bitmap bitmap;
	private CoverLoadTask loadTask;

	CoverSetTask(CoverLoadTask loadTask, Bitmap bitmap) {
		this.loadTask = loadTask;
		this.bitmap = bitmap;
	}

	@Override
	public final void run() {
		loadTask.holder.cover.setImageBitmap(bitmap);
	}
}
