package unnamed;

import android.widget.TextView;

// CommentHolder class is a view holder for every element of list
final class CommentHolder 
{
	/**
	 * Found once per inflated row and kept as the view's tag.
	 */
	public TextView author;
	public TextView created;
	public TextView content;
}
