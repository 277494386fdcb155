/*
 * Posted after the dpoint_airtime channel rebuild; on the UI thread it shows the fixed status "OK"
 * with the message "Success".
 */
package unnamed;

import com.mimopay.MimopayActivity;

final class SuccessDialogRunnable implements Runnable {
	private PaymentEventHandler handler;

	SuccessDialogRunnable(
			final PaymentEventHandler h) {
		super();

		this.handler = h;
	}

	@Override
	public void run() {
		MimopayActivity.showStatus(
				this.handler.activity, "OK", "Success");
	}
}
