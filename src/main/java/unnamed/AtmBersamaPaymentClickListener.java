/*
 * Submits an ATM payment from a dialog button. It passes the "atm_bersama" channel key and the
 * code captured at construction to the activity's PaymentSdk through submitAtm.
 */
package unnamed;

import android.content.DialogInterface;

import com.raltevo.activity.PaymentActivity;

public final class AtmBersamaPaymentClickListener implements DialogInterface.OnClickListener {
    private PaymentActivity activity;
    private String code;

    public AtmBersamaPaymentClickListener(PaymentActivity paymentActivity, String str) {
        this.activity = paymentActivity;
        this.code = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PaymentActivity paymentActivity = this.activity;
        // The code is the value stored when the listener was created, not one read at click time.
        PaymentActivity.getPaymentSdk(this.activity).submitAtm("atm_bersama", this.code);
    }
}
