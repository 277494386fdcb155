/*
 * Sends one text message on a background thread and reports the outcome to the owning activity.
 * onPreExecute marks the activity busy with "sendsms". onPostExecute clears that state and passes
 * the success flag plus the list ["sent", message, number] to notifyResult. Cancellation only
 * clears the busy state.
 */
package unnamed;

import android.os.AsyncTask;
import android.telephony.SmsManager;

import java.util.ArrayList;

final class SendSmsTask extends AsyncTask {
    private PaymentActivity2 owner;
    private String message = null;
    private String phoneNumber = null;

    private SendSmsTask(PaymentActivity2 activity) {
        super();
        this.owner = activity;
    }

    SendSmsTask(PaymentActivity2 activity, byte b) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // The cast needs the runtime array type String[], so callers must pass a String[] holding
        // the message first and the destination number second.
        String[] sms_detail = (String[]) params;
        this.message = sms_detail[0];
        this.phoneNumber = sms_detail[1];
        PaymentActivity2.log("[SendSMSTask] smsmessage: " + this.message + " dstphonenum: " + this.phoneNumber);
        SmsManager smsManager = SmsManager.getDefault();
        if (smsManager != null) {
            // The sent and delivery intents are null, so success only means the message was handed
            // to SmsManager, not that it was delivered.
            smsManager.sendTextMessage(this.phoneNumber, null, this.message, null, null);
            try {
                // Waits 3 seconds before reporting. An interrupt only cuts the wait short and
                // still returns true.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
            }
            return true;
        }
        PaymentActivity2.log("Failed to send SMS");
        return false;
    }

    @Override
    protected final void onPreExecute() {
        this.owner.updateState(true, "sendsms");
    }

    @Override
    protected final void onPostExecute(Object result) {
        boolean stSuccess = ((Boolean) result).booleanValue();
        this.owner.updateState(false, "");
        ArrayList<String> stArrStr = new ArrayList<>();
        stArrStr.add("sent");
        stArrStr.add(this.message);
        stArrStr.add(this.phoneNumber);
        this.owner.notifyResult(stSuccess, stArrStr);
    }

    @Override
    protected final void onCancelled() {
        this.owner.updateState(false, "");
    }
}
