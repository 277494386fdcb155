/*
 * Connects SMS topup events from SmsTopupPointReceiver to the PaymentActivity it was built with.
 * That activity holds the subpayment type and voucher value these methods read. Each dialog it
 * opens gets listeners that hold this handler and reach the activity through its activity field.
 */
package unnamed;

import com.raltevo.activity.PaymentActivity;
import com.raltevo.broadcastreceiver.SmsTopupPointReceiver;

/**
 * Class to handle point topup response
 * which is performed with pulsa via sms
 *
 */

public final class PointTopupHandler extends SmsTopupPointReceiver {
    
    final PaymentActivity activity;
    
    public PointTopupHandler(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final String getTopupType() {
        // indosat_type maps to the Indosat SMS number, celcomdigimaxis_type to the Celcom number,
        // and any other type to the default number.
        return (activity.subpaymentType.equals("indosat_type")) ? PaymentActivity.indosatSmsNumber : (
            (activity.subpaymentType.equals("celcomdigimaxis_type")) ? PaymentActivity.celcomSmsNumber : PaymentActivity.defaultSmsNumber
        );
    }

    @Override
    public final void processPayment(String body) {
        activity.submitVoucherCode(body);
    }

    @Override
    public final void showTelkomselConfirmation() {
        // Only telkomsel_type gets a confirmation dialog; other types do nothing here.
        if (activity.subpaymentType.equals("telkomsel_type")) {
            activity.showConfirmDialog(
                "Konfirmasi Pembelian Point",
                "Apakah anda akan melanjutkan pembelian point seharga Rp " + activity.voucherValue + " (ditambah PPN 10%) ?",
                "OK", "Batalkan",
                new ConfirmRetryListener(this),
                new CancelPurchaseListener(this)
            );
        }
    }

    @Override
    public final void showTopupFailure() {
        // A type outside the four known ones leaves the operator name empty in the failure
        // message.
        String _subpaymentName = (activity.subpaymentType.equals("indosat_type")) ? "Indosat" :
            ((activity.subpaymentType.equals("telkomsel_type")) ? "Telkomsel" : (
                (activity.subpaymentType.equals("xl3axis_type")) ? "XL/3/Axis" : (
                    (activity.subpaymentType.equals("celcomdigimaxis_type")) ? "Celcom/Digi/Maxis" : ""
                )
            ));

        activity.showConfirmDialog(
            "Topup Point",
            "Proses topup point menggunakan pulsa " + _subpaymentName + " gagal !",
            "Coba Lagi", "Batalkan",
            new RetryTopupListener(this),
            new CancelTopupListener(this)
        );
    }

}
