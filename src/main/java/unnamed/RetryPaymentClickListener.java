/*
 * Retries loading user info from a dialog button by calling refreshUserInfo(true) on the payment
 * activity. PaymentOkRunnable calls the same method with false.
 */
package unnamed;

import android.content.DialogInterface;

import com.raltevo.activity.PaymentActivity;

public final class RetryPaymentClickListener implements DialogInterface.OnClickListener {
    private PaymentActivity activity;

    public RetryPaymentClickListener(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.refreshUserInfo(true);
    }
}
