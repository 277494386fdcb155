/*
 * Dialog button listener that just dismisses the dialog; the adapter argument isn't stored.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissListener
  implements DialogInterface.OnClickListener
{
    DismissListener(ShoutAdapter shoutAdapter) {
    }

    public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
