/*
 * Binds Author items to rows of the list_author layout and supplies a fast-scroll index over the
 * sections "#" and A to Z. The constructor fixes the search query and picks image-loader options
 * from the heap limit. getView reuses each row's AuthorViewHolder, highlights query words in the
 * name, shows a rotating color placeholder in the avatar and starts an asynchronous avatar load.
 * getSections and getPositionForSection both read sectionLetters, so index i in one means the same
 * letter in the other.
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
import com.raltevo.model.Author;

import java.util.regex.Pattern;

/**
 * Adapter class for Author (Artist/Team) List
 *
 */

public final class AuthorListAdapter extends ArrayAdapter<Author> implements SectionIndexer {
    private LayoutInflater inflater = null;
    private int layoutId;
    /**
     * Stays empty unless a non-null query is passed; getView highlights only when the trimmed
     * query is non-blank.
     */
    private String query = "";
    
    private DisplayImageOptions imageOptions;
    
    /**
     * Section 0 is "#" for names beginning with a digit; sections 1 to 26 are the letters in
     * order.
     */
    private String sectionLetters = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    
    public AuthorListAdapter(Context context, int orderByField, String query, boolean isTeam) {
        super(context, R.layout.list_author);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        layoutId = R.layout.list_author;

        if (query != null) {
            this.query = query;
        }
        
        // set image options; disable memory cache when max heap is below 64 MB
        if (Runtime.getRuntime().maxMemory() < 67108864L) {
            // Both branches keep disk caching and RGB_565 bitmaps; only the memory cache differs.
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.cacheInMemory(false);
            builder.cacheOnDisk(true);
            imageOptions = builder
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        } else {
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.cacheInMemory(true);
            builder.cacheOnDisk(true);
            imageOptions = builder
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        }

    }

    @Override
    public final int getPositionForSection(int section) {
        // Walks from the requested section back toward 0, so a letter with no names jumps to the
        // nearest earlier section that has them. Asking for section 3 ("C") with no C names tries
        // "B", then "A", then the digits. Each section scans items from the top and returns the
        // first whose displayName's first character passes HangulMatcher.matchesChosung against
        // the letter. If nothing matches, including when the list is empty, the result is 0.
        for (int i = section; i >= 0; i--) {
            for (int j = 0; j < getCount(); j++) {
                if (i == 0) {
                    // first section "#" groups names starting with a digit
                    for (int k = 0; k <= 9; k++) {
                        // Section "#" tests the first character against each digit 0 to 9 in turn.
                        if (HangulMatcher.matchesChosung(
                                String.valueOf(getItem(j).displayName.charAt(0)),
                                String.valueOf(k))) {
                            return j;
                        }
                    }
                } else {
                    if (HangulMatcher.matchesChosung(
                            String.valueOf(getItem(j).displayName.charAt(0)),
                            String.valueOf(sectionLetters.charAt(i)))) {
                        return j;
                    }
                }
            }
        }
        
        return 0;
    }

    @Override
    public final int getSectionForPosition(int i) {
        return 0;
    }

    @Override
    public final Object[] getSections() {
        String[] sections = new String[sectionLetters.length()];
        for (int i = 0; i < sectionLetters.length(); i++) {
            sections[i] = String.valueOf(sectionLetters.charAt(i));
        }
        
        return sections;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        final AuthorViewHolder holder;

        // Only new rows are inflated and have their views looked up; recycled rows reuse the
        // holder stored in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(layoutId, parent, false);
            holder = new AuthorViewHolder();
            holder.avatar = (ImageView) convertView.findViewById(R.id.author_avatar);
            holder.displayName = (TextView) convertView.findViewById(R.id.author_display_name);
            holder.extraInfo = (TextView) convertView.findViewById(R.id.author_extra_info);
            convertView.setTag(holder);
        } else {
            holder = (AuthorViewHolder) convertView.getTag();
        }

        Author item = getItem(position);

        if (holder.displayName != null) {
            if (query.trim().isEmpty()) {
                holder.displayName.setText(item.displayName);
            } else {
                // Builds a case-insensitive alternation of the query words, each quoted literally.
                // The query "ab cd" becomes (?i)(\Qab\E|\Qcd\E), so either word matches and its
                // characters are never read as regex syntax.
                String q = "(?i)(" + (Pattern.quote(query.trim()).replaceAll("\\s+", "\\\\E|\\\\Q")) + ")";
                String displayName = (item.displayName != null) ? CommonUtils.highlight(item.displayName, q) : "";
                holder.displayName.setText(Html.fromHtml(displayName));
            }
        }

        holder.extraInfo.setVisibility(View.GONE);

        // Cancelling before the placeholder is set stops a load started for this view's earlier
        // row from landing on the recycled view.
        ImageLoader.getInstance().cancelDisplayTask(holder.avatar); // Cancel any previous tasks
        holder.avatar.setImageDrawable(null);

        // The placeholder color cycles every four rows and shows until the avatar load replaces
        // it. Position 5 gives 5 % 4 = 1, so shape_color_4.
        switch (position % 4) {
            case 1 :
                holder.avatar.setImageResource(R.drawable.shape_color_4);
                break;
            case 2 :
                holder.avatar.setImageResource(R.drawable.shape_color_3);
                break;
            case 3 :
                holder.avatar.setImageResource(R.drawable.shape_color_2);
                break;
            case 0 :
            default:
                holder.avatar.setImageResource(R.drawable.shape_color_1);
                break;
        }

        ImageLoader.getInstance().displayImage(item.avatar, holder.avatar, imageOptions);

        return convertView;
    }
}
