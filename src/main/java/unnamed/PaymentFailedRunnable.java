/*
 * Runs on the UI thread after a payment result whose reason is not SUCCESS. It hides the loader,
 * ignoring any exception, then shows an alert that names a voucher type chosen from
 * subpaymentType.
 */
package unnamed;

final class PaymentFailedRunnable implements Runnable {
    
    private PaymentResultHandler owner;

    PaymentFailedRunnable(PaymentResultHandler outer) {
        owner = outer;
    }

    @Override
    public final void run() {
        try {
            owner.activity.hideLoader();
        } catch (Exception e) {}
        // Any subpaymentType other than "smartfren_type" selects the second name.
        String voucherName = owner.activity.subpaymentType.equals("smartfren_type") ? "voucher Smartfren" : "voucher Sevelin";
        owner.activity.showAlert("Top Up Point", "Top Up Point menggunakan " + voucherName + " gagal!");
    }
    
}
