/*
 * Reports the delivery result of an SMS by toast on the PaymentActivity it was built with, and
 * hides that activity's loader unless delivery succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.raltevo.activity.PaymentActivity;
import com.raltevo.mnc.R;

/**
 * Broadcast receiver class to receive SMS delivery status
 *
 */

public final class SmsDeliveryReceiver extends BroadcastReceiver {
    
    private PaymentActivity activity;
    
    public SmsDeliveryReceiver(final PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        boolean _delivered = false;

        // Result codes other than OK and CANCELED show no toast but still count as not delivered.
        switch (getResultCode()) {
            case Activity.RESULT_OK :
                _delivered = true;
                Toast.makeText(activity, activity.getString(R.string.sms_delivered), Toast.LENGTH_SHORT).show();
                break;
            case Activity.RESULT_CANCELED :
                _delivered = false;
                Toast.makeText(activity, activity.getString(R.string.sms_not_delivered), Toast.LENGTH_SHORT).show();
                break;
        }

        // On success the loader stays visible; failed and unknown results hide it, ignoring any
        // exception.
        if (!_delivered) {
            try {
                activity.hideLoader();
            } catch (Exception e) {}
        }
    }

}
