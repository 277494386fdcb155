/*
 * Hides the payment activity's loader when this dialog button is clicked. Any exception thrown by
 * hideLoader is caught and ignored, so the handler returns quietly.
 */
package unnamed;

import android.content.DialogInterface;

import com.raltevo.activity.PaymentActivity;

public final class XlHrnDismissClickListener implements DialogInterface.OnClickListener {
    private PaymentActivity activity;

    public XlHrnDismissClickListener(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        try {
            this.activity.hideLoader();
        } catch (Exception e) {}
    }
}
