/*
 * Reports the outcome of a sent SMS to the user. For the broadcast's result code it shows a short
 * toast built from string resources, and for anything other than success it also hides the payment
 * activity's loader.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.raltevo.activity.PaymentActivity;
import com.raltevo.mnc.R;

public final class SmsSentReceiver extends BroadcastReceiver {
    private PaymentActivity activity;

    public SmsSentReceiver(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
    	// This prefix is built on every call but is used only in the four error toasts.
    	String failureString = this.activity.getString(R.string.sms_sending_failure) + ". ";
        boolean failed = true;
        // -1 is Activity.RESULT_OK, and 1 to 4 are the SmsManager error codes for generic failure,
        // radio off, null PDU and no service. Any other code shows no toast but still counts as
        // failed.
        switch (getResultCode()) {
            case -1:
                failed = false;
                Toast.makeText(this.activity, this.activity.getString(R.string.sms_sent), Toast.LENGTH_SHORT).show();
                break;
            case 1:
                Toast.makeText(this.activity, failureString + this.activity.getString(R.string.sms_error_generic_failure), Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(this.activity, failureString + this.activity.getString(R.string.sms_error_radio_off), Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(this.activity, failureString + this.activity.getString(R.string.sms_error_null_pdu), Toast.LENGTH_SHORT).show();
                break;
            case 4:
                Toast.makeText(this.activity, failureString + this.activity.getString(R.string.sms_error_no_service), Toast.LENGTH_SHORT).show();
                break;
        }
        // After success the loader is left showing. On failure it is hidden, and any exception
        // from hideLoader is ignored.
        if (failed) {
            try {
                this.activity.hideLoader();
                return;
            } catch (Exception e) {
                return;
            }
        }
        return;
    }
}
