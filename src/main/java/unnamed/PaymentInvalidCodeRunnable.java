/*
 * Runs on the UI thread after a SUCCESS result whose code is not OK. It hides the loader, ignoring
 * exceptions, then shows an alert saying the code was invalid.
 */
package unnamed;

final class PaymentInvalidCodeRunnable implements Runnable {
    
    private PaymentResultHandler owner;

    PaymentInvalidCodeRunnable(PaymentResultHandler outer) {
        owner = outer;
    }

    @Override
    public final void run() {
        try {
            owner.activity.hideLoader();
        } catch (Exception e) {}
        // Only "smartfren_type" picks the first voucher name; every other subpaymentType picks the
        // second.
        String voucherName = owner.activity.subpaymentType.equals("smartfren_type") ? "voucher Smartfren" : "voucher Sevelin";
        owner.activity.showAlert("Top Up Point", "Top Up Point menggunakan " + voucherName + " gagal karena kode anda tidak valid !");
    }
    
}
