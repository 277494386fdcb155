/*
 * Opens a dialog showing a shout image when an item in the image gallery is tapped. The dialog has
 * buttons to close it or open the image URL in a browser.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.raltevo.mnc.R;

import java.util.ArrayList;

final class ImageClickListener
  implements AdapterView.OnItemClickListener
{
  private ShoutAdapter adapter;
  private ArrayList images;
  
  ImageClickListener(ShoutAdapter shoutAdapter, ArrayList imageUrls)
  {
    this.adapter = shoutAdapter;
    this.images = imageUrls;
  }
  
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    ShoutAdapter shoutAdapter = this.adapter;
    // The position indexes the same list the gallery's adapter was filled from, so this is the
    // tapped item's URL.
    String str = (String) this.images.get(position);
    View dialogView = LayoutInflater.from(shoutAdapter.context).inflate(R.layout.dialog_show_image, null);
    try
    {
      ImageView imageView = (ImageView) dialogView.findViewById(R.id.shout_image_object);
      ImageLoader.getInstance().displayImage(str, imageView, shoutAdapter.imageOptions);
      new AlertDialog.Builder(shoutAdapter.context).setView(dialogView).setPositiveButton(R.string.close, new DismissListener(shoutAdapter)).setNegativeButton(R.string.show_in_browser, new OpenUrlListener(shoutAdapter, str)).create().show();
      return;
    }
    catch (Exception exception)
    {
      // A failure while building or showing the dialog is only logged, and no dialog appears.
      exception.printStackTrace();
    }
  }
}
