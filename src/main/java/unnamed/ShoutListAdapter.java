/*
 * Binds shout strings to rows in one of two forms picked by mode: numbered link labels for mode 0,
 * or images loaded from the string for mode 1. The constructor fixes the layout from the mode and
 * picks image-loader options from the heap limit. getView reuses a ShoutViewHolder in which only
 * the view for the current mode is set.
 */
package unnamed;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltevo.mnc.R;

/**
 * Adapter class for Shout List
 * which displaying links (mode 0) or images (mode 1)
 */

public final class ShoutListAdapter extends ArrayAdapter<String> {
    private LayoutInflater inflater = null;
    private int layoutId;
    private int mode = 0;
    
    private DisplayImageOptions imageOptions;
    
    public ShoutListAdapter(Context context, int mode) {
        // Mode 0 selects the links layout and any other value selects the images layout; the same
        // test sets layoutId below.
        super(context, (mode == 0) ? R.layout.list_shout_links : R.layout.list_shout_images);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        this.mode = mode;
        
        // set layout
        layoutId = (mode != 0) ? R.layout.list_shout_images : R.layout.list_shout_links;

        // set image options; disable memory cache when max heap is below 64 MB
        if (Runtime.getRuntime().maxMemory() < 67108864L) {
            // Both branches keep disk caching and RGB_565 bitmaps; only the memory cache is
            // switched.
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
    public final View getView(int position, View convertView, ViewGroup parent) {
        final ShoutViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(layoutId, parent, false);
            holder = new ShoutViewHolder();

            // The view for the other mode is set to null so the later checks in getView skip it.
            if (mode == 0) {
                holder.image = null;
                holder.text = (TextView) convertView.findViewById(R.id.shout_text_object);
            } else {
                holder.image = (ImageView) convertView.findViewById(R.id.shout_image_object);
                holder.text = null;
            }

            convertView.setTag(holder);
        } else {
            holder = (ShoutViewHolder) convertView.getTag();
        }

        String item = getItem(position);

        if ((mode == 0) && holder.text != null) {
            // Rows show a 1-based label rather than the string itself: position 0 reads "Link 1".
            holder.text.setText("Link " + (position + 1));
        }

        if ((mode == 1) && (holder.image != null)) {
            ImageLoader.getInstance().cancelDisplayTask(holder.image); // Cancel any previous tasks
            holder.image.setImageDrawable(null);

            // The color placeholder cycles every four rows and shows until the image replaces it.
            // Position 3 gives shape_color_2.
            switch (position % 4) {
                case 1 :
                    holder.image.setImageResource(R.drawable.shape_color_4);
                    break;
                case 2 :
                    holder.image.setImageResource(R.drawable.shape_color_3);
                    break;
                case 3 :
                    holder.image.setImageResource(R.drawable.shape_color_2);
                    break;
                case 0 :
                default:
                    holder.image.setImageResource(R.drawable.shape_color_1);
                    break;
            }

            // In image mode, each item string is the URI handed to the image loader.
            ImageLoader.getInstance().displayImage(item, holder.image, imageOptions);
        }
        
        return convertView;
    }
}
