/*
 * Runs on the UI thread after a SUCCESS result with an OK code. It calls refreshUserInfo with
 * false.
 */
package unnamed;

final class PaymentOkRunnable implements Runnable {
    
    private PaymentResultHandler owner;

    PaymentOkRunnable(PaymentResultHandler outer) {
        owner = outer;
    }

    @Override
    public final void run() {
        owner.activity.refreshUserInfo(false);
    }
    
}
