/*
 * Carries the status code and message from mpoint_airtime channel data to the UI thread and shows
 * them through the activity's generic status display.
 */
package unnamed;

import com.mimopay.MimopayActivity;

final class ShowMpointRunnable implements Runnable {
	private PaymentEventHandler handler;
	private String statCode;
	private String statMsg;

	ShowMpointRunnable(
			final PaymentEventHandler h,
			final String code, final String msg) {
		super();

		this.handler = h;
		this.statCode = code;
		this.statMsg = msg;
	}

	@Override
	public void run() {
		MimopayActivity.showStatus(this.handler.activity, this.statCode, this.statMsg);
	}
}
