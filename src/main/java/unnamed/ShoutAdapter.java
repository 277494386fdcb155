/*
 * Renders a list of shouts. Each row shows the author, relative creation time, content with
 * emoticons turned into inline images, the author's avatar, an action button, and galleries of the
 * links and images found in the shout. Rows are recycled through a ShoutHolder tag, so each bind
 * sets the visibility of the button and both galleries in both branches. The adapter's context and
 * image options are shared with the listeners and emoticon getter it creates on every bind.
 */
package unnamed;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltevo.mnc.R;
import com.raltevo.model.Shout;
import com.raltevo.view.HorizontalListView;

import java.util.ArrayList;

public final class ShoutAdapter
  extends ArrayAdapter<Shout>
{
  /**
   * Package-visible so the listeners and image getter can start activities, build dialogs and load
   * drawables from it.
   */
  Context context;
  /**
   * Assigned by each new adapter, so every instance uses its own context's inflater.
   */
  private LayoutInflater inflater = null;
  /**
   * Options for the full-size image dialog opened by ImageClickListener; avatars use
   * displayOptions instead.
   */
  DisplayImageOptions imageOptions;
  /**
   * When true, the action button shows a replies header; otherwise it opens a root shout's
   * replies.
   */
  private boolean repliesMode;
  private int layoutId;
  private DisplayOptions displayOptions = new ThumbnailImageLoader();
  
  public ShoutAdapter(Context ctx, int resource, boolean inRepliesMode)
  {
    super(ctx, R.layout.list_shout);
    this.context = ctx;
    inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.layoutId = R.layout.list_shout;
    this.repliesMode = inRepliesMode;
    // devices with less than 64 MB of heap get different image options
    if (Runtime.getRuntime().maxMemory() < 67108864L)
    {
      // On small heaps images skip the memory cache and rely on the disk cache. Both branches
      // decode as RGB_565, at two bytes per pixel.
      DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
      builder.cacheInMemory(false);
      builder.cacheOnDisk(true);
      this.imageOptions = builder.bitmapConfig(Bitmap.Config.RGB_565).build();
    }
    else
    {
      DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
      builder.cacheInMemory(true);
      builder.cacheOnDisk(true);
      this.imageOptions = builder.bitmapConfig(Bitmap.Config.RGB_565).build();
    }
  }
  
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    ShoutHolder holder;
    if (convertView == null)
    {
      convertView = inflater.inflate(this.layoutId, parent, false);
      holder = new ShoutHolder();
      holder.avatar = ((ImageView) convertView.findViewById(R.id.shout_avatar));
      holder.author = ((TextView) convertView.findViewById(R.id.shout_author));
      holder.created = ((TextView) convertView.findViewById(R.id.shout_created));
      holder.content = ((TextView) convertView.findViewById(R.id.shout_content));
      holder.actionButton = ((Button) convertView.findViewById(R.id.action_button));
      holder.linkGalleryText = ((TextView) convertView.findViewById(R.id.link_gallery_text));
      holder.linkGallery = ((HorizontalListView) convertView.findViewById(R.id.link_gallery));
      holder.imageGalleryText = ((TextView) convertView.findViewById(R.id.image_gallery_text));
      holder.imageGallery = ((HorizontalListView) convertView.findViewById(R.id.image_gallery));
      convertView.setTag(holder);
    }
    else
    {
      holder = (ShoutHolder) convertView.getTag();
    }
    Shout shout = getItem(position);
    holder.author.setText(shout.authorDisplayName);
    try
    {
      holder.created.setText(CommonUtils.getRelativeTime(this.context, CommonUtils.parseDate(shout.created)));
    }
    catch (Exception e)
    {
      // If parsing or formatting the date throws, the raw created string is shown as is.
      holder.created.setText(shout.created);
    }
    // emoticon codes become <img> tags that the image getter resolves to drawables
    String str = CommonUtils.stripMarkup(shout.content).replaceAll("(:[A-Za-z]+:|:\\)|:D|XD|:\\||\\^\\^|;\\)|:\\-\\)|:p|=\\)\\))", "<img src='$1'>").replaceAll("(\\{[A-Za-z]+\\})", "<img src='$1'>");
    // Content "hi :lol: {cake}" becomes "hi <img src=':lol:'> <img src='{cake}'>", which renders
    // as the emo_laugh and emo_frown drawables.
    holder.content.setText(Html.fromHtml(str, new EmoticonImageGetter2(this), null));
    // The avatar is cleared before loading so a recycled row does not show the previous shout's
    // avatar while the new one loads.
    holder.avatar.setImageDrawable(null);
    ImageLoader.getInstance().displayImage(shout.authorAvatar, holder.avatar, this.displayOptions);
    if (this.repliesMode)
    {
      // 19 is Gravity.CENTER_VERTICAL | LEFT, so the header text sits left-aligned.
      holder.actionButton.setGravity(19);
      holder.actionButton.setText("Replies (" + shout.commentCount + ") :");
      if (shout.isRootComment()) {
        holder.actionButton.setVisibility(View.VISIBLE);
      } else {
        holder.actionButton.setVisibility(View.GONE);
      }
      holder.actionButton.setOnClickListener(new ReplyHeaderClickListener(this));
    }
    else
    {
      // 21 is Gravity.CENTER_VERTICAL | RIGHT, so the prompt sits right-aligned.
      holder.actionButton.setGravity(21);
      holder.actionButton.setText("show " + shout.commentCount + " replies");
      if (shout.isRootComment())
      {
        holder.actionButton.setVisibility(View.VISIBLE);
        // Only root shouts get this listener, which opens the replies screen for this shout's id.
        holder.actionButton.setOnClickListener(new ShoutRepliesListener(this, shout));
      }
      else
      {
        holder.actionButton.setVisibility(View.GONE);
      }
    }
    ArrayList<String> links = shout.extractLinks();
    if (!links.isEmpty())
    {
      holder.linkGalleryText.setVisibility(View.VISIBLE);
      holder.linkGallery.setVisibility(View.VISIBLE);
      // A new adapter is built on every bind and filled from links. LinkClickListener relies on
      // that same order to map a tapped position back to its URL.
      ShoutListAdapter linkAdapter = new ShoutListAdapter(this.context, 0);
      holder.linkGallery.setAdapter(linkAdapter);
      linkAdapter.addAll(links);
      linkAdapter.notifyDataSetChanged();
      holder.linkGallery.setOnItemClickListener(new LinkClickListener(this, links));
    }
    else
    {
      holder.linkGalleryText.setVisibility(View.GONE);
      holder.linkGallery.setVisibility(View.GONE);
      // Clearing the listener when hidden keeps a recycled row from opening the previous shout's
      // links.
      holder.linkGallery.setOnItemClickListener(null);
    }
    ArrayList<String> images = shout.extractImages();
    if (!images.isEmpty())
    {
      holder.imageGalleryText.setVisibility(View.VISIBLE);
      holder.imageGallery.setVisibility(View.VISIBLE);
      // Same as the link gallery, filled from the image list that ImageClickListener indexes by
      // tapped position.
      ShoutListAdapter imageAdapter = new ShoutListAdapter(this.context, 1);
      holder.imageGallery.setAdapter(imageAdapter);
      imageAdapter.addAll(images);
      imageAdapter.notifyDataSetChanged();
      holder.imageGallery.setOnItemClickListener(new ImageClickListener(this, images));
    }
    else
    {
      holder.imageGalleryText.setVisibility(View.GONE);
      holder.imageGallery.setVisibility(View.GONE);
      holder.imageGallery.setOnItemClickListener(null);
    }
    return convertView;
  }
}
