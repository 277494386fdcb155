/*
 * Caches the views of one shout row, set once when the row is inflated, so ShoutAdapter can rebind
 * a recycled row without looking them up again.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltevo.view.HorizontalListView;

final class ShoutHolder
{
  public Button actionButton;
  public ImageView avatar;
  public TextView author;
  public TextView content;
  public TextView created;
  public HorizontalListView imageGallery;
  public TextView imageGalleryText;
  public HorizontalListView linkGallery;
  public TextView linkGalleryText;
}
