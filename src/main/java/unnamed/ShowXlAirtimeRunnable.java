/*
 * Carries the status info and message from xl_airtime channel data to the UI thread and shows them
 * through the same generic status display that mpoint uses.
 */
package unnamed;

import com.mimopay.MimopayActivity;

final class ShowXlAirtimeRunnable implements Runnable {
	private PaymentEventHandler handler;
	private String statCode;
	private String statMsg;

	ShowXlAirtimeRunnable(
			final PaymentEventHandler h,
			final String code, final String msg) {
		super();

		this.handler = h;
		this.statCode = code;
		this.statMsg = msg;
	}

	@Override
	public void run() {
		MimopayActivity.showStatus(this.handler.activity,
				this.statCode, this.statMsg);
	}
}
