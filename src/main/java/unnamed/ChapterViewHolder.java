package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of one chapter row, kept as the row's tag.
 */
final class ChapterViewHolder
{
	public ImageView cover;
	public TextView title;
	public TextView subtitle;
	public TextView subtitle2;
	public TextView navigation;
	public TextView statusText;
	public TextView premiumBadge;
	public TextView chapterBadges;
}
