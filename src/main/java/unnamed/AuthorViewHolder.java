/*
 * Holds one author row's avatar, name and extra-info views for reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class AuthorViewHolder {
    public ImageView avatar;
    public TextView displayName;
    public TextView extraInfo;
}
