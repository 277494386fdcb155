/*
 * Submits a voucher from a dialog button. It passes the "sevelin" type key and the code captured
 * at construction to the activity's PaymentSdk through submitVoucher.
 */
package unnamed;

import android.content.DialogInterface;

import com.raltevo.activity.PaymentActivity;

public final class SevelinPaymentClickListener implements DialogInterface.OnClickListener {
    private PaymentActivity activity;
    private String code;

    public SevelinPaymentClickListener(PaymentActivity paymentActivity, String str) {
        this.activity = paymentActivity;
        this.code = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PaymentActivity paymentActivity = this.activity;
        // The submitted code is the one stored in the constructor, not a value read at click time.
        PaymentActivity.getPaymentSdk(this.activity).submitVoucher("sevelin", this.code);
    }
}
