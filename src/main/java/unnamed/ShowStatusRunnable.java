/*
 * Carries the account and status message from smartfren, sevelin, xl_hrn or dpoint_airtime_charge
 * channel data to the UI thread and shows them as channel status.
 */
package unnamed;

import com.mimopay.MimopayActivity;

final class ShowStatusRunnable implements Runnable {
	private PaymentEventHandler handler;
	private String account;
	private String statMsg;

	ShowStatusRunnable(
			final PaymentEventHandler h,
			final String account, final String statMsg) {
		super();

		this.handler = h;
		this.account = account;
		this.statMsg = statMsg;
	}

	@Override
	public void run() {
		MimopayActivity.showChannelStatus(this.handler.activity, this.account, this.statMsg);
	}
}
