package unnamed;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

// OfflineItemHolder class is a view holder for every element of comic list
final class OfflineItemHolder {
	/**
	 * Found once per inflated row and kept as the view's tag.
	 */
	public ImageView cover;
	public TextView title;
	public TextView type;
	public ProgressBar progress;
}
