/*
 * Turns a payment result into a UI step. It logs the reason and each extra, takes the second extra
 * as a status code, and posts exactly one of three runnables to the activity's UI thread.
 */
package unnamed;

import com.raltevo.activity.PaymentActivity;

import java.util.ArrayList;

public final class PaymentResultHandler implements ResultCallback {
    final PaymentActivity activity;

    public PaymentResultHandler(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    @Override
    public final void onResult(String reason, ArrayList<String> extras) {
        // The code stays empty unless at least two extras arrive.
        String code = "";
        PaymentActivity.logMessage("onReturn: " + reason);
        String notification;
        if (extras != null) {
            notification = reason + "\n\n";
            int i = 0;
            for (String extra : extras) {
                int i2 = i + 1;
                // Index 1 is the second extra. With null extras, or fewer than two, code remains
                // "".
                if (i == 1) {
                    code = extra;
                }
                notification = notification + extra + "\n";
                PaymentActivity activity = this.activity;
                PaymentActivity.logMessage(String.format("[%d] %s", new Object[] { Integer.valueOf(i), extra }));
                i = i2;
            }
        }
        // The reason is compared ignoring case, and the code is uppercased before comparison.
        // Example: reason "success" with extras ["x","ok"] gives code "ok" → "OK" and posts
        // PaymentOkRunnable. Reason "SUCCESS" with no extras posts PaymentInvalidCodeRunnable, and
        // any other reason posts PaymentFailedRunnable.
        if (reason.equalsIgnoreCase("SUCCESS")) {
            if (code.toUpperCase().equals("OK")) {
                this.activity.runOnUiThread(new PaymentOkRunnable(this));
            } else {
                this.activity.runOnUiThread(new PaymentInvalidCodeRunnable(this));
            }
        } else {
            this.activity.runOnUiThread(new PaymentFailedRunnable(this));
        }
    }
}
