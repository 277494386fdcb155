/*
 * Dialog button listener that closes the dialog and then opens the stored URL in a view intent;
 * the image dialog uses it for its browser button.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class OpenUrlListener
  implements DialogInterface.OnClickListener
{
  private ShoutAdapter adapter;
  private String url;
  
  OpenUrlListener(ShoutAdapter shoutAdapter, String imageUrl)
  {
    this.url = imageUrl;
    this.adapter = shoutAdapter;
  }
  
  public final void onClick(DialogInterface dialog, int which)
  {
    // The dialog is dismissed before the activity starts.
    dialog.dismiss();
    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.url));
    this.adapter.context.startActivity(intent);
  }
}
