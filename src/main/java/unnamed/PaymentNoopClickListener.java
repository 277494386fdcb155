/*
 * A view click listener whose onClick does nothing. The activity passed in is neither stored nor
 * used.
 */
package unnamed;

import android.view.View;

import com.raltevo.activity.PaymentActivity;

public final class PaymentNoopClickListener implements View.OnClickListener {
    
    public PaymentNoopClickListener(PaymentActivity activity) {}

    @Override
    public final void onClick(View v) {
        return;
    }
    
}
