package unnamed;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.raltevo.mnc.R;

import java.util.ArrayList;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows the clicked image in a dialog with a close button and a button that opens it in the
 * browser.
 */
final class ImageClickListener
  implements AdapterView.OnItemClickListener
{
  private ShoutAdapter adapter;
  private ArrayList images;
  
  ImageClickListener(ShoutAdapter paramShoutAdapter, ArrayList paramArrayList)
  {
    this.adapter = paramShoutAdapter;
    this.images = paramArrayList;
  }
  
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    ShoutAdapter localShoutAdapter = this.adapter;
    String str = (String) this.images.get(paramInt);
    View localView = LayoutInflater.from(localShoutAdapter.context).inflate(R.layout.dialog_show_image, null);
    try
    {
      ImageView localImageView = (ImageView) localView.findViewById(R.id.shout_image_object);
      // Uses imageOptions, chosen by heap size, not the avatar display options.
      ImageLoader.getInstance().displayImage(str, localImageView, localShoutAdapter.imageOptions);
      new AlertDialog.Builder(localShoutAdapter.context).setView(localView).setPositiveButton(R.string.close, new DismissListener(localShoutAdapter)).setNegativeButton(R.string.show_in_browser, new OpenUrlListener(localShoutAdapter, str)).create().show();
      return;
    }
    catch (Exception localException)
    {
      // A failure while loading or building the dialog is only logged, and no dialog appears.
      localException.printStackTrace();
    }
  }
}
