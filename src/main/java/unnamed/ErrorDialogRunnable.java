/*
 * Carries an alert's title, message, detail and button callback to the UI thread, where run()
 * passes them unchanged to the activity's alert; PaymentEventHandler.onError posts it.
 */
package unnamed;

import com.mimopay.MimopayActivity;

final class ErrorDialogRunnable implements Runnable {
	private PaymentEventHandler handler;
	private String title;
	private String message;
	private String detail;
	private ResultCallback callback;

	ErrorDialogRunnable(
			final PaymentEventHandler h,
			final String title, final String message, final String detail,
			final ResultCallback callback) {
		super();

		this.handler = h;
		this.title = title;
		this.message = message;
		this.detail = detail;
		this.callback = callback;
	}

	@Override
	public void run() {
		// From onError the message field holds the text at message index 0 and detail is null.
		MimopayActivity.showAlert(this.handler.activity, this.title,
	             			   this.message,
	             			   this.detail,
	             			   this.callback);
	}
}
