/*
 * Carries the billing code and status message from upoint_airtime channel data to the UI thread
 * and shows them on the upoint result screen.
 */
package unnamed;

import com.mimopay.MimopayActivity;

final class ShowUpointRunnable implements Runnable {
	private PaymentEventHandler handler;
	private String billingCode;
	private String statMsg;

	ShowUpointRunnable(
			final PaymentEventHandler h,
			final String code, final String msg) {
		super();

		this.handler = h;
		this.billingCode = code;
		this.statMsg = msg;
	}

	@Override
	public void run() {
		MimopayActivity.showUpointResult(this.handler.activity, this.billingCode, this.statMsg);
	}
}
