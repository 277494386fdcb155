/*
 * Holds a shout row's image or text view for reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class ShoutViewHolder {
    public ImageView image;
    public TextView text;
}
