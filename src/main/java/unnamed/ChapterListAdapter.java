/*
 * Binds Chapter items to one of three row layouts, chosen by the layoutId given to the
 * constructor, and decides for each row what title, subtitle, status, badges and cover to show.
 * The constructor stores the selected chapter id, the highlight text and the cover choice, and
 * picks image-loader options from the heap limit. getView reuses a ChapterViewHolder whose fields
 * stay null for views the current layout lacks, so each later step checks for null before touching
 * a view. Purchase state is derived once from the price and isBought, then drives both the status
 * text and the premium badge.
 */
package unnamed;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltevo.app.Raltevo;
import com.raltevo.mnc.R;
import com.raltevo.model.Chapter;

import java.util.regex.Pattern;

/**
 * Adapter Class for Chapter list
 * which displaying information about Author, Chapter Name or Title,
 * Author Name, Badge, etc.
 *
 */

public final class ChapterListAdapter extends ArrayAdapter<Chapter> {
    private LayoutInflater inflater = null;
    private int layoutId;
    /**
     * Id of the chapter to mark as current. Only list_item_comic_small rows use it, and a null or
     * blank value turns the marking off.
     */
    private String selectedId = "";
    /**
     * When true the cover loads item.coverImage; otherwise it loads item.thumbnailImage.
     */
    private boolean useThumbnail = false;
    /**
     * Null becomes empty; non-blank text switches titles to highlighted HTML.
     */
    private String highlightText = "";
    
    private DisplayImageOptions imageOptions;
    
    private Context context;

    public ChapterListAdapter(Context context, int layoutId, boolean useThumbnail, String selectedId, String highlightText) {
        super(context, layoutId);

        this.context = context;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.layoutId = layoutId;
        this.selectedId = selectedId;

        if (highlightText != null) {
            this.highlightText = highlightText;
        }

        this.useThumbnail = useThumbnail;

        // set image options; disable memory cache when max heap is below 64 MB
        if (Runtime.getRuntime().maxMemory() < 67108864L) {
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.cacheInMemory(false);
            builder.cacheOnDisk(true);
            imageOptions = builder
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        } else {
            // Unlike the low-memory branch, this one sets no bitmap config, so the library default
            // applies.
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.cacheInMemory(true);
            builder.cacheOnDisk(true);
            imageOptions = builder
                .build();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        final ChapterViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(layoutId, parent, false);
            holder = new ChapterViewHolder();

            /**
             * Create a holder for need images 
             */
            holder.cover = (ImageView) convertView.findViewById(R.id.comic_cover);

            /**
             * Create a holder for need text
             */
            holder.title = (TextView) convertView.findViewById(R.id.comic_title);

            // Which subtitle views are looked up depends on the layout. list_item_comic gets only
            // an author line, the small layout gets two subtitles plus navigation and status, and
            // the small-cover layout gets one subtitle.
            if (layoutId == R.layout.list_item_comic) {
                holder.subtitle = (TextView) convertView.findViewById(R.id.comic_author);
            } else if (layoutId == R.layout.list_item_comic_small) {
                holder.subtitle = (TextView) convertView.findViewById(R.id.comic_subtitle);
                holder.subtitle2 = (TextView) convertView.findViewById(R.id.comic_subtitle2);
                holder.navigation = (TextView) convertView.findViewById(R.id.right_here_navigation);
                holder.statusText = (TextView) convertView.findViewById(R.id.buyed_downloaded_status);
            } else if (layoutId == R.layout.list_comic_small_cover) {
                holder.subtitle = (TextView) convertView.findViewById(R.id.comic_subtitle);
            }

            holder.premiumBadge = (TextView) convertView.findViewById(R.id.premium_badge);
            holder.chapterBadges = (TextView) convertView.findViewById(R.id.chapter_badges);

            /**
             * Set conversView Tag to make reference holder and items easilt
             */
            convertView.setTag(holder);
        } else {
            holder = (ChapterViewHolder) convertView.getTag();
        }

        Chapter item = getItem(position);

        // Any price that fails to parse, including null, counts as 0, so such a chapter is never
        // treated as purchased.
        int price = 0;
        try {
            price = Integer.parseInt(item.price);
        } catch (Exception ex) {}

        boolean purchased = (price > 0 && item.isBought) ? true : false;

        // Both branches set the background and navigation visibility because recycled rows would
        // otherwise keep the previous row's selection look.
        if ((selectedId != null) && (!selectedId.trim().equals("")) && (layoutId == R.layout.list_item_comic_small)) {
            if (item.id.equals(selectedId)) {
                convertView.setBackgroundColor(Color.parseColor("#FFDDDDDD"));
                if (holder.navigation != null) {
                    holder.navigation.setVisibility(View.VISIBLE);
                }
            } else {
                convertView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
                if (holder.navigation != null) {
                    holder.navigation.setVisibility(View.GONE);
                }
            }
        }

        if (holder.title != null) {
            // The small-cover layout shows the series title here and puts the chapter number in
            // its subtitle instead.
            if (layoutId == R.layout.list_comic_small_cover) {
                holder.title.setText(item.seriesTitle);
            } else {
                if (highlightText.trim().isEmpty()) {
                    holder.title.setText("#" + item.getNumber() + " | " + item.title);
                } else {
                    // Uses the same word-alternation pattern as the author list: "ab cd" gives
                    // (?i)(\Qab\E|\Qcd\E). The highlighted title is "#", the number, a space and
                    // the title, without the " | " separator of the plain form.
                    String q = "(?i)(" + Pattern.quote(highlightText.trim()).replaceAll("\\s+", "\\\\E|\\\\Q") + ")";
                    String title = CommonUtils.highlight("#" + item.getNumber() + " " + item.title, q);
                    holder.title.setText(Html.fromHtml(title));
                }
            }
        }

        if (layoutId == R.layout.list_item_comic) {
            if (holder.subtitle != null) {
                holder.subtitle.setText(String.format(context.getResources().getString(R.string.comic_author), item.authorName));
            }
        } else if (layoutId == R.layout.list_item_comic_small) {
            String relTime = "";
            try {
                // Unparseable or missing creation dates leave the relative-time subtitle empty.
                relTime = CommonUtils.getRelativeTime(context, CommonUtils.parseDate(item.created));
            } catch (Exception ex) {}

            if (holder.subtitle != null) {
                holder.subtitle.setText(relTime);
            }

            if (holder.subtitle2 != null) {
                holder.subtitle2.setText("" + item.thumbCount);
            }

            if (holder.statusText != null) {
                ReaderSettings2 settings = Raltevo.imageLoader;
                // Builds the offline path under external storage. The series and chapter titles
                // have the characters . , : / and \ turned into spaces and are then trimmed. For
                // series "A.B", title "Ch: 1" and number "3", the checked file is <storage>/Mnc/A
                // B/#3 Ch  1.ngj.
                String dir = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/Mnc/" + item.seriesTitle.replace(".", " ").replace(",", " ").replace(":", " ").replace("/", " ").replace("\\", " ").trim() + "/";
                String file = item.title.replace(".", " ").replace(",", " ").replace(":", " ").replace("/", " ").replace("\\", " ").trim() + ".ngj";
                boolean downloaded = OfflineChapterLoader.fileExists(dir + "#" + item.getNumber().trim() + " " + file);

                // The status text shows PURCHASED, DOWNLOADED, or both joined by " | ", and is
                // hidden when neither holds.
                if (!purchased && !downloaded) {
                    holder.statusText.setVisibility(View.GONE);
                } else {
                    holder.statusText.setVisibility(View.VISIBLE);
                    holder.statusText.setText(
                        (purchased ? "PURCHASED" : "")
                        + (purchased && downloaded ? " | " : "")
                        + (downloaded ? "DOWNLOADED" : "")
                    );
                }
            }
        } else if (layoutId == R.layout.list_comic_small_cover) {
            if (holder.subtitle != null) {
                holder.subtitle.setVisibility(View.VISIBLE);
                holder.subtitle.setText(Html.fromHtml("| <b>#" + item.getNumber() + "</b>"));
            }
        }

        ImageLoader.getInstance().cancelDisplayTask(holder.cover); // Cancel any previous tasks
        // Clearing first keeps the recycled view from showing the previous row's cover while the
        // new load runs.
        holder.cover.setImageDrawable(null);

        // Only the two cover layouts get a color placeholder, cycling every four rows: position 6
        // gives 6 % 4 = 2, so shape_color_3. list_item_comic_small rows stay blank until the image
        // loads.
        if (layoutId == R.layout.list_item_comic || layoutId == R.layout.list_comic_small_cover) {
            switch (position % 4) {
                case 1 :
                    holder.cover.setImageResource(R.drawable.shape_color_4);
                    break;
                case 2 :
                    holder.cover.setImageResource(R.drawable.shape_color_3);
                    break;
                case 3 :
                    holder.cover.setImageResource(R.drawable.shape_color_2);
                    break;
                case 0 :
                default :
                    holder.cover.setImageResource(R.drawable.shape_color_1);
                    break;
            }
        }

        ImageLoader.getInstance().displayImage((useThumbnail) ? item.coverImage : item.thumbnailImage, holder.cover, imageOptions);

        if (holder.premiumBadge != null) {
            // The premium badge compares the raw price string with "0", so any other text,
            // including an unparseable price, shows the badge when the chapter is not purchased.
            // Showing it also hides the status text set earlier for this row.
            if (!item.price.equals("0") && purchased == false) {
                holder.premiumBadge.setVisibility(View.VISIBLE);
                if (holder.statusText != null) {
                    holder.statusText.setVisibility(View.GONE);
                }
            } else {
                holder.premiumBadge.setVisibility(View.GONE);
            }
        }

        if (holder.chapterBadges != null) {
            if (item.hasNewBadge) {
                holder.chapterBadges.setVisibility(View.VISIBLE);
                holder.chapterBadges.setText(context.getResources().getString(R.string.title_badges_new));
                holder.chapterBadges.setBackgroundColor(context.getResources().getColor(R.color.new_badge_color));
            } else {
                holder.chapterBadges.setVisibility(View.GONE);
            }
        }

        return convertView;
    }
}
