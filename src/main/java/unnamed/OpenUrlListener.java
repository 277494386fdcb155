package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class OpenUrlListener
  implements DialogInterface.OnClickListener
{
  private ShoutAdapter adapter;
  private String url;
  
  OpenUrlListener(ShoutAdapter paramShoutAdapter, String paramString)
  {
    this.url = paramString;
    this.adapter = paramShoutAdapter;
  }
  
  /**
   * Dismisses the dialog before starting the ACTION_VIEW intent for the image URL.
   */
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
    Intent localIntent = new Intent("android.intent.action.VIEW", Uri.parse(this.url));
    this.adapter.context.startActivity(localIntent);
  }
}
