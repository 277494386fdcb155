package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

// ComicSeriesHolder class is a view holder for every element of list
final class ComicSeriesHolder {
	/**
	 * A field is null when its view is absent from the layout; getView checks every one except
	 * cover.
	 */
	public ImageView cover;
	public ImageView authorAvatar;
	public TextView title;
	public TextView author;
	public TextView badges;
}
