/*
 * Reads a voucher code from a text field when the dialog's submit button is clicked. An empty
 * entry is rejected with an alert; otherwise the listener shows the loader, records the code on
 * the activity and submits it.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.raltevo.activity.PaymentActivity;

public final class VoucherSubmitClickListener implements DialogInterface.OnClickListener {
    private PaymentActivity activity;
    private EditText voucherInput;

    public VoucherSubmitClickListener(PaymentActivity paymentActivity, EditText editText) {
        this.activity = paymentActivity;
        this.voucherInput = editText;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog is dismissed first, so it is already gone when the alert or the loader
        // appears.
        dialogInterface.dismiss();
        String obj = this.voucherInput.getText().toString();
        // An empty string stops here before the loader is shown, so there is no loader to hide
        // afterwards.
        if (obj == null || obj.isEmpty()) {
            this.activity.showAlert("Topup Point",
                    "Pengisian point gagal! Kode voucher tidak boleh kosong.");
            return;
        }
        try {
            this.activity.showLoader();
        } catch (Exception e) {}
        // pendingValue is set before submitVoucherCode, and that stored value is what gets
        // submitted.
        this.activity.pendingValue = obj;
        this.activity.submitVoucherCode(this.activity.pendingValue);
    }
}
