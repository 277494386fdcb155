/*
 * Click listener that does nothing; the PurchaseHandler passed in is not kept.
 */
package unnamed;

import android.view.View;

final class OverlayClickListener
    implements android.view.View.OnClickListener
{

    public final void onClick(View view)
    {
    }


    OverlayClickListener(PurchaseHandler uic)
    {
        super();
    }
}
