/*
 * Fills the comment list: each row shows the commenter's name, the creation time as relative text,
 * and the comment body with emoticon codes rendered as inline images. Rows are recycled through a
 * CommentHolder kept in the view tag.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.raltevo.mnc.R;
import com.raltevo.model.Comment;

// This class is the adapter for list of comic comments
public final class CommentAdapter extends ArrayAdapter<Comment> 
{
	/**
	 * Assigned by each new adapter, so every instance uses its own context's
	 * inflater.
	 */
	private LayoutInflater inflater = null;
	private int itemLayoutRes;

	Context context;
	
	public CommentAdapter(Context context, int itemLayoutRes) 
	{
		super(context, R.layout.list_comic_comment);
		
		new ThumbnailImageLoader();
		
		this.context = context;
		inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		this.itemLayoutRes = R.layout.list_comic_comment;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) 
	{
		CommentHolder holder = null;
		
		if (convertView == null) 
		{
			convertView = inflater.inflate(itemLayoutRes, parent, false);
			holder = new CommentHolder();
			holder.author = ((TextView)convertView.findViewById(R.id.comment_author));
			holder.created = ((TextView)convertView.findViewById(R.id.comment_created));
			holder.content = ((TextView)convertView.findViewById(R.id.comment_content));
			convertView.setTag(holder);	
		} 
		else 
		{
			holder = (CommentHolder)convertView.getTag();
		}		
		
		Comment comment = this.getItem(position);
		
		// Author
		holder.author.setText(comment.username);
		
		// Created
		try 
		{
			// If the date cannot be parsed or formatted, the raw created string is shown instead.
			holder.created.setText(CommonUtils.getRelativeTime(context, CommonUtils.parseDate(comment.created)));
		} 
		catch (Exception e)
		{
			holder.created.setText(comment.created);
		}
		
		// Emoticons are turned into <img> tags and resolved by EmoticonImageGetter
		CharSequence cs = Html.fromHtml(CommonUtils.stripMarkup(comment.content)
						  .replaceAll("(:[A-Za-z]+:|:\\)|:D|XD|:\\||\\^\\^|;\\)|:\\-\\)|:p|=\\)\\))", "<img src='$1'>")
						  .replaceAll("(\\{[A-Za-z]+\\})", "<img src='$1'>"),  
					 new EmoticonImageGetter(this), null);
		// The body was stripped of markup first; then text smileys such as :) or :D and codes like
		// :smile: or {smile} became image tags whose src is the code itself, which
		// EmoticonImageGetter maps to a drawable. For example :D hi becomes an image with src :D
		// followed by hi.
		holder.content.setText(cs);
		
		return convertView;
	}
}
