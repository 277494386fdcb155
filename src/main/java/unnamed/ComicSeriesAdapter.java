/*
 * Fills a list of comic series rows and provides alphabetic fast-scroll sections. getView reuses
 * each row through a ComicSeriesHolder. It highlights the filter words in the title and shows
 * either the author or, in mode 2, the latest chapter and its age. It then loads the cover and,
 * for publishers, an avatar through the shared ImageLoader. getPositionForSection scans the items
 * in order for the first title whose first character matches the section letter, falling back to
 * earlier sections.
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
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.raltevo.mnc.R;
import com.raltevo.model.Comic;

import java.util.regex.Pattern;

// This class is the adapter for list of comic series
// Dengan menggunakan complex view
public final class ComicSeriesAdapter extends ArrayAdapter<Comic> implements SectionIndexer
{
	/**
	 * Assigned by each new adapter, so every instance uses its own context's
	 * inflater.
	 */
	private LayoutInflater inflater = null;
	private boolean useAlternateCover = false;
	private int itemLayoutRes;
	private DisplayImageOptions coverOptions;
	/**
	 * Space-separated words to highlight in titles; stays empty when the constructor gets null,
	 * which shows titles unhighlighted.
	 */
	private String filterText = "";
	/**
	 * Index 0 is the digit section and each later index is one letter; getSections and
	 * getPositionForSection both index into this string.
	 */
	private String sectionLetters = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	private Context context;
	/**
	 * Only the value 2 changes the author line; any other value shows the author name.
	 */
	private int mode = 0;
		
	public ComicSeriesAdapter(Context context, int itemLayoutRes, String filter, boolean useAlternateCover, int mode) 
	{
		super(context, itemLayoutRes);
		
		this.context = context;
		inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mode = mode;
		this.itemLayoutRes = itemLayoutRes;
		
		if (filter != null)
			this.filterText = filter;
		
		this.useAlternateCover = false;
		
		// Below 64 MB of heap (67,108,864 bytes) covers are cached only on disk, otherwise also in
		// memory; both use RGB_565, two bytes per pixel instead of four for ARGB_8888.
		if (Runtime.getRuntime().maxMemory() < 1024 * 1024 * 64) // Less then 64 MB 
		{
			DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
			builder.cacheInMemory(false);
			builder.cacheOnDisk(true);
			coverOptions = builder.bitmapConfig(Bitmap.Config.RGB_565).build();
		}
		else
		{
			DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
			builder.cacheInMemory(true);
			builder.cacheOnDisk(true);
			coverOptions = builder.bitmapConfig(Bitmap.Config.RGB_565).build();
		}
	}
	
	@Override
	public int getPositionForSection(int section)
	  {
	    // Walks back from the requested section, so a letter with no titles jumps to the nearest
	    // earlier section that has one. For example section 3 (C) with no C titles tries B, then
	    // A, then the digit section; if nothing matches, position 0 is returned.
	    for (int i = section; i >= 0; i--)
	    {
	      for (int j = 0; j < getCount(); j++)
	      {
	        // Section 0 tests the title's first character against each digit 0 to 9 through
	        // HangulMatcher.matchesChosung.
	        if (i == 0)
	        {
	          // the first section "#" matches titles starting with a digit
	          for (int k = 0; k <= 9; k++)
	          {
	            if (HangulMatcher.matchesChosung(String.valueOf(getItem(j).title.charAt(0)), String.valueOf(k)))
	              return j;
	          }
	        }
	        else
	        {
	          if (HangulMatcher.matchesChosung(String.valueOf(getItem(j).title.charAt(0)), 
	            String.valueOf(this.sectionLetters.charAt(i)))) 
	          return j;
	        }
	      }
	    }
	    return 0;
	  }

	  @Override
	  public int getSectionForPosition(int position)
	  {
	    // Every position maps to section 0, whatever its title.
	    return 0;
	  }

	  @Override
	  public Object[] getSections()
	  {
	    // One single-character string per section letter, 27 in all.
	    String[] sections = new String[this.sectionLetters.length()];
	    for (int i = 0; i < this.sectionLetters.length(); i++){
	      sections[i] = String.valueOf(this.sectionLetters.charAt(i));
	    }
	    return sections;
	  }
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) 
	{
		ComicSeriesHolder holder = null;
		
		// A new row is inflated and its views looked up once; recycled rows reuse the holder
		// stored in the tag.
		if (convertView == null) 
		{
			convertView = inflater.inflate(itemLayoutRes, parent, false);
			holder = new ComicSeriesHolder();
			holder.cover = ((ImageView)convertView.findViewById(R.id.comic_series_cover));
			holder.authorAvatar = ((ImageView)convertView.findViewById(R.id.comic_series_author_avatar));
			holder.title = ((TextView)convertView.findViewById(R.id.comic_series_title));
			holder.author = ((TextView)convertView.findViewById(R.id.comic_series_author));
			holder.badges = ((TextView)convertView.findViewById(R.id.comic_badges));
			convertView.setTag(holder);			
		} 
		else
			holder = (ComicSeriesHolder)convertView.getTag();
		
		Comic comic = (Comic)this.getItem(position);
		
		// Seting yang ada pada holder comic
		if (holder.title != null) 
		{
			// Whitespace-only filters count as empty and show the plain title.
			String filter = filterText.trim();
			
			// Bila kosong
			if (filter.isEmpty()) 
			{
				holder.title.setText(comic.title);
			}
			else 
			{
				// Buat regex
				StringBuilder words = new StringBuilder();
				// Each word is quoted so regex characters in it match literally, and words are
				// joined as alternatives; for the filter one piece the regex becomes
				// (?i)(\Qone\E|\Qpiece\E), matching either word in any case.
				for (String word : filter.split("\\s+"))
				{
					if (words.length() > 0)
						words.append('|');
					words.append(Pattern.quote(word));
				}
				String regex = "(?i)(" + words + ")";
				
				// A null title becomes an empty label instead of being highlighted; the result is
				// rendered as HTML below.
				if (comic.title != null)
					filter = CommonUtils.highlight(comic.title, regex);
				else
					filter = "";
				
				holder.title.setText(Html.fromHtml(filter));
			}
		}
			
		// Author
		if (holder.author != null) 
		{
			boolean isUpdate = false;
			// mode 2 shows the latest chapter and when it was updated
			if (mode == 2)
			{
				try 
				{
					// Any failure here, such as a missing last chapter or an unparsable date,
					// leaves isUpdate false so the author line below is shown instead.
					String timeStr = CommonUtils.getRelativeTime(context, CommonUtils.parseDate(comic.lastChapter.created));
					holder.author.setText("#" + comic.lastChapter.getNumber() + " (" + timeStr + ")");
					isUpdate = true;
				} 
				catch (Exception ignored)
				{
					isUpdate = false;
				}
			}
			if (!isUpdate)
				holder.author.setText(String.format(context.getResources().getString(R.string.comic_author), comic.authorName));
		}
		
		// Supaya gambar bisa mengikuti view holder yang ada
		ImageLoader.getInstance().cancelDisplayTask(holder.cover);
		// Clearing the old image keeps a recycled row from showing the previous comic's cover
		// while the new one loads.
		holder.cover.setImageDrawable(null);
		
		// usesAlternateCover selalu false
		String coverImage = useAlternateCover ? comic.coverImage : comic.thumbnailImage;
				
		// Placeholder colour cycles by position through four shapes: positions 0, 4, 8 get
		// shape_color_1, 1 gets shape_color_4, 2 gets shape_color_3 and 3 gets shape_color_2.
		switch (position % 4) {
		case 1:
			holder.cover.setImageResource(R.drawable.shape_color_4);
			break;
		case 2:
			holder.cover.setImageResource(R.drawable.shape_color_3);
			break;
		case 3:
			holder.cover.setImageResource(R.drawable.shape_color_2);
			break;
		default:
			holder.cover.setImageResource(R.drawable.shape_color_1);
			break;
		}
		
		// Loads the thumbnail asynchronously over the placeholder, with the cache policy chosen in
		// the constructor.
		ImageLoader.getInstance().displayImage(coverImage, holder.cover, coverOptions);

		// Avatar
		if (holder.authorAvatar != null) 
		{
			// Only publisher authors show an avatar; any earlier load on the recycled view is
			// cancelled and a person icon shown until the image arrives.
			if (comic.authorRole.equals("publisher")) 
			{
				holder.authorAvatar.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().cancelDisplayTask(holder.authorAvatar);
				holder.authorAvatar.setImageDrawable(null);
				holder.authorAvatar.setImageResource(R.drawable.ic_action_person);
				ImageLoader.getInstance().displayImage(comic.authorAvatar, holder.authorAvatar, new ThumbnailImageLoader());
			} 
			else 
			{
				holder.authorAvatar.setVisibility(View.GONE);
			}
		}
		
		if (holder.badges != null)
		{
			// When both flags are set, new wins over updated for both the label and the colour.
			if (!comic.isNew && !comic.isUpdated)
			{
				holder.badges.setVisibility(View.GONE);
			}
			else
			{
				holder.badges.setVisibility(View.VISIBLE);
				holder.badges.setText(comic.isNew ? context.getResources().getString(R.string.title_badges_new)
								: context.getResources().getString(R.string.title_badges_updated));
				holder.badges.setBackgroundColor(comic.isNew ? context.getResources().getColor(R.color.new_badge_color)
								: context.getResources().getColor(R.color.updated_badge_color));
			}
		}
		
		return convertView;
	}
}
