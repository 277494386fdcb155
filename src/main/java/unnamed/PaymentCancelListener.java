/*
 * A cancel listener for payment dialogs whose onCancel does nothing. The activity passed to the
 * constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import com.raltevo.activity.PaymentActivity;

public final class PaymentCancelListener implements DialogInterface.OnCancelListener {
    
    public PaymentCancelListener(PaymentActivity activity) {}

    @Override
    public final void onCancel(DialogInterface dialog) {
        return;
    }
    
}
