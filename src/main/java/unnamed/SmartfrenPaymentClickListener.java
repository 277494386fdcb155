/*
 * Submits a voucher from a dialog button. It passes the "smartfren" type key and the code captured
 * at construction to the activity's PaymentSdk through submitVoucher.
 */
package unnamed;

import android.content.DialogInterface;

import com.raltevo.activity.PaymentActivity;

public final class SmartfrenPaymentClickListener implements DialogInterface.OnClickListener {
    private PaymentActivity activity;
    private String code;

    public SmartfrenPaymentClickListener(PaymentActivity paymentActivity, String str) {
        this.activity = paymentActivity;
        this.code = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PaymentActivity paymentActivity = this.activity;
        // The code is the one captured when the listener was built, not one read when clicked.
        PaymentActivity.getPaymentSdk(this.activity).submitVoucher("smartfren", this.code);
    }
}
