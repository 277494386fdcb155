/*
 * Starts an airtime purchase from a dialog button. The amount and phone number captured at
 * construction are written into the activity's PaymentSdk. A fresh PaymentRequestTask then
 * replaces any earlier one, and the merchant fields are set before the task is started.
 */
package unnamed;

import android.content.DialogInterface;

import com.raltevo.activity.PaymentActivity;

public final class AirtimePurchaseClickListener implements DialogInterface.OnClickListener {
    private PaymentActivity activity;
    private String amount;
    private String phone;

    public AirtimePurchaseClickListener(PaymentActivity paymentActivity, String str, String str2) {
        this.activity = paymentActivity;
        this.amount = str;
        this.phone = str2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PaymentActivity paymentActivity = this.activity;
        PaymentSdk sdk = PaymentActivity.getPaymentSdk(this.activity);
        // The amount arrives as a string and is converted by the SDK's toAmount before it is
        // stored.
        sdk.amount = sdk.toAmount(this.amount);
        sdk.phoneNumber = this.phone;
        sdk.requestTask = new PaymentRequestTask(sdk, (byte) 0);
        // MimopayState fields are static, so every request shares them and the last listener to
        // run decides their values. They are set before start(), so the new task begins with them
        // already in place.
        MimopayState.merchantId = "Airtime";
        MimopayState.merchantKey = "upoint";
        sdk.requestTask.start();
    }
}
