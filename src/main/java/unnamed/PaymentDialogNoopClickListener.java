/*
 * A dialog button listener with an empty onClick. The activity given to the constructor is ignored
 * and not stored.
 */
package unnamed;

import android.content.DialogInterface;

import com.raltevo.activity.PaymentActivity;

public final class PaymentDialogNoopClickListener implements DialogInterface.OnClickListener {
    
    public PaymentDialogNoopClickListener(PaymentActivity activity) {}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        return;
    }
    
}
