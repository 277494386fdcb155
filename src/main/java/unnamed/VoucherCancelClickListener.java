/*
 * A dialog button listener that only dismisses the dialog it belongs to. The activity given to the
 * constructor is not stored.
 */
package unnamed;

import android.content.DialogInterface;

import com.raltevo.activity.PaymentActivity;

public final class VoucherCancelClickListener implements DialogInterface.OnClickListener {
    
    public VoucherCancelClickListener(PaymentActivity activity) {}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
    
}
