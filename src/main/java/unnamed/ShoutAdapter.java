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

/**
 * Lists shouts with author, relative time, emoticon-rendered text, avatar, an action button and
 * optional link and image galleries.
 */
public final class ShoutAdapter
  extends ArrayAdapter<Shout>
{
  Context context;
  /**
   * Assigned by each new adapter, so every instance uses its own context's inflater.
   */
  private LayoutInflater inflater = null;
  DisplayImageOptions imageOptions;
  private boolean repliesMode;
  private int layoutId;
  private DisplayOptions displayOptions = new ThumbnailImageLoader();
  
  public ShoutAdapter(Context paramContext, int paramInt, boolean paramBoolean)
  {
    super(paramContext, R.layout.list_shout);
    this.context = paramContext;
    inflater = (LayoutInflater) paramContext.getSystemService("layout_inflater");
    this.layoutId = R.layout.list_shout;
    this.repliesMode = paramBoolean;
    // devices with less than 64 MB of heap get different image options
    if (Runtime.getRuntime().maxMemory() < 67108864L)
    {
      // Both branches set i to true and use RGB_565; only h differs, false here and true below.
      DisplayImageOptions.Builder localBuilder = new DisplayImageOptions.Builder();
      localBuilder.cacheInMemory(false);
      localBuilder.cacheOnDisk(true);
      this.imageOptions = localBuilder.bitmapConfig(Bitmap.Config.RGB_565).build();
    }
    else
    {
      DisplayImageOptions.Builder localBuilder = new DisplayImageOptions.Builder();
      localBuilder.cacheInMemory(true);
      localBuilder.cacheOnDisk(true);
      this.imageOptions = localBuilder.bitmapConfig(Bitmap.Config.RGB_565).build();
    }
  }
  
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    ShoutHolder localShoutHolder;
    if (paramView == null)
    {
      paramView = inflater.inflate(this.layoutId, paramViewGroup, false);
      localShoutHolder = new ShoutHolder();
      localShoutHolder.avatar = ((ImageView) paramView.findViewById(R.id.shout_avatar));
      localShoutHolder.author = ((TextView) paramView.findViewById(R.id.shout_author));
      localShoutHolder.created = ((TextView) paramView.findViewById(R.id.shout_created));
      localShoutHolder.content = ((TextView) paramView.findViewById(R.id.shout_content));
      localShoutHolder.actionButton = ((Button) paramView.findViewById(R.id.action_button));
      localShoutHolder.linkGalleryText = ((TextView) paramView.findViewById(R.id.link_gallery_text));
      localShoutHolder.linkGallery = ((HorizontalListView) paramView.findViewById(R.id.link_gallery));
      localShoutHolder.imageGalleryText = ((TextView) paramView.findViewById(R.id.image_gallery_text));
      localShoutHolder.imageGallery = ((HorizontalListView) paramView.findViewById(R.id.image_gallery));
      paramView.setTag(localShoutHolder);
    }
    else
    {
      localShoutHolder = (ShoutHolder) paramView.getTag();
    }
    // Every field below is set on each bind, so a recycled row never keeps the previous shout's
    // text, visibility or listeners.
    Shout localShout = getItem(paramInt);
    localShoutHolder.author.setText(localShout.authorDisplayName);
    try
    {
      // If the date cannot be parsed or formatted, the raw created string is shown instead.
      localShoutHolder.created.setText(CommonUtils.getRelativeTime(this.context, CommonUtils.parseDate(localShout.created)));
    }
    catch (Exception localException)
    {
      localShoutHolder.created.setText(localShout.created);
    }
    // emoticon codes become <img> tags that the image getter resolves to drawables
    String str = CommonUtils.stripMarkup(localShout.content).replaceAll("(:[A-Za-z]+:|:\\)|:D|XD|:\\||\\^\\^|;\\)|:\\-\\)|:p|=\\)\\))", "<img src='$1'>").replaceAll("(\\{[A-Za-z]+\\})", "<img src='$1'>");
    // Markup is stripped before the tags are inserted, so the img tags survive into Html. For
    // example ":smile: hi" becomes "<img src=':smile:'> hi", and the getter is asked for
    // ":smile:".
    localShoutHolder.content.setText(Html.fromHtml(str, new EmoticonImageGetter2(this), null));
    // Cleared first so a recycled row does not show the previous avatar while the new one loads.
    localShoutHolder.avatar.setImageDrawable(null);
    ImageLoader.getInstance().displayImage(localShout.authorAvatar, localShoutHolder.avatar, this.displayOptions);
    // In replies mode the button is a left-side header; otherwise it opens the replies of root
    // comments only.
    if (this.repliesMode)
    {
      localShoutHolder.actionButton.setGravity(19);
      localShoutHolder.actionButton.setText("Replies (" + localShout.commentCount + ") :");
      if (localShout.isRootComment()) {
        localShoutHolder.actionButton.setVisibility(View.VISIBLE);
      } else {
        localShoutHolder.actionButton.setVisibility(View.GONE);
      }
      localShoutHolder.actionButton.setOnClickListener(new ReplyHeaderClickListener(this));
    }
    else
    {
      localShoutHolder.actionButton.setGravity(21);
      localShoutHolder.actionButton.setText("show " + localShout.commentCount + " replies");
      if (localShout.isRootComment())
      {
        localShoutHolder.actionButton.setVisibility(View.VISIBLE);
        localShoutHolder.actionButton.setOnClickListener(new ShoutRepliesListener(this, localShout));
      }
      else
      {
        localShoutHolder.actionButton.setVisibility(View.GONE);
      }
    }
    // Each gallery gets a new adapter per bind; its listener keeps the same list, so a click
    // position indexes the matching URL.
    ArrayList<String> localArrayList1 = localShout.extractLinks();
    if (!localArrayList1.isEmpty())
    {
      localShoutHolder.linkGalleryText.setVisibility(View.VISIBLE);
      localShoutHolder.linkGallery.setVisibility(View.VISIBLE);
      ShoutListAdapter localShoutListAdapter2 = new ShoutListAdapter(this.context, 0);
      localShoutHolder.linkGallery.setAdapter(localShoutListAdapter2);
      localShoutListAdapter2.addAll(localArrayList1);
      localShoutListAdapter2.notifyDataSetChanged();
      localShoutHolder.linkGallery.setOnItemClickListener(new LinkClickListener(this, localArrayList1));
    }
    else
    {
      localShoutHolder.linkGalleryText.setVisibility(View.GONE);
      localShoutHolder.linkGallery.setVisibility(View.GONE);
      // Cleared so a hidden gallery keeps no listener from the previous shout.
      localShoutHolder.linkGallery.setOnItemClickListener(null);
    }
    ArrayList<String> localArrayList2 = localShout.extractImages();
    if (!localArrayList2.isEmpty())
    {
      localShoutHolder.imageGalleryText.setVisibility(View.VISIBLE);
      localShoutHolder.imageGallery.setVisibility(View.VISIBLE);
      ShoutListAdapter localShoutListAdapter1 = new ShoutListAdapter(this.context, 1);
      localShoutHolder.imageGallery.setAdapter(localShoutListAdapter1);
      localShoutListAdapter1.addAll(localArrayList2);
      localShoutListAdapter1.notifyDataSetChanged();
      localShoutHolder.imageGallery.setOnItemClickListener(new ImageClickListener(this, localArrayList2));
    }
    else
    {
      localShoutHolder.imageGalleryText.setVisibility(View.GONE);
      localShoutHolder.imageGallery.setVisibility(View.GONE);
      localShoutHolder.imageGallery.setOnItemClickListener(null);
    }
    return paramView;
  }
}
