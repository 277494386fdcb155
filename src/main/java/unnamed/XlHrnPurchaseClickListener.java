/*
 * Starts an XL HRN request from a dialog button. A new PaymentRequestTask replaces the SDK's
 * previous one and the static merchant fields are set. The string captured at construction is then
 * stored as sdk.voucherCode before the task starts.
 */
package unnamed;

import android.content.DialogInterface;

import com.raltevo.activity.PaymentActivity;

public final class XlHrnPurchaseClickListener implements DialogInterface.OnClickListener {
    private PaymentActivity activity;
    private String phone;

    public XlHrnPurchaseClickListener(PaymentActivity paymentActivity, String str) {
        this.activity = paymentActivity;
        this.phone = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PaymentActivity paymentActivity = this.activity;
        PaymentSdk sdk = PaymentActivity.getPaymentSdk(this.activity);
        String str = this.phone;
        sdk.requestTask = new PaymentRequestTask(sdk, (byte) 0);
        MimopayState.merchantId = "XL";
        MimopayState.merchantKey = "xl_hrn";
        // Unlike the airtime listeners, this one sets no amount or phoneNumber; the stored string
        // goes into voucherCode as a new String copy. A null value throws NullPointerException
        // here, before start().
        sdk.voucherCode = new String(str);
        sdk.requestTask.start();
    }
}
