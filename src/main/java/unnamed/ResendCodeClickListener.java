/*
 * Restarts SMS checking on click: resets the payment's countdown to 60, sets smsChecking, runs a
 * CursorLoaderHolder task on the payment, then shows the check dialog whose cancel clears the
 * flag.
 */
package unnamed;

import android.view.View;

import com.mimopay.MimopayActivity;

public final class ResendCodeClickListener implements View.OnClickListener {
	final MimopayActivity activity;

	public ResendCodeClickListener(MimopayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		PaymentActivity2 payment = MimopayActivity.getPayment(activity);

		payment.smsCheckSeconds = 60;
		payment.smsChecking = true;
		
		CursorLoaderHolder task = new CursorLoaderHolder(payment, (byte)0);
		task.execute();

		MimopayActivity.showSmsCheckDialog(activity, new ResendCancelListener(this));
	}
}
