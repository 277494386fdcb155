/*
 * Hides the payment activity's loader when this dialog button is clicked. Any exception raised by
 * hideLoader is caught and ignored, so the click ends normally.
 */
package unnamed;

import android.content.DialogInterface;

import com.raltevo.activity.PaymentActivity;

public final class XlAirtimeDismissClickListener implements DialogInterface.OnClickListener {
    private PaymentActivity activity;

    public XlAirtimeDismissClickListener(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        try {
            this.activity.hideLoader();
        } catch (Exception e) {}
    }
}
