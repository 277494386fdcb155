/*
 * Posted by onSms after an SMS was sent; on the UI thread it shows an alert titled with message
 * 31, with message 0 as its text and SmsSentCallback as its callback.
 */
package unnamed;

import com.mimopay.MimopayActivity;

final class SmsSendRunnable implements Runnable {
	final PaymentEventHandler handler;
	/**
	 * Title and message from the SMS event are package-visible because SmsSentCallback puts them
	 * into the result list; run() does not display them.
	 */
	final String title;
	final String message;

	SmsSendRunnable(
			final PaymentEventHandler handler,
			final String title, final String message) {
		super();

		this.handler = handler;
		this.title = title;
		this.message = message;
	}

	@Override
	public void run() {
		String title = MimopayActivity.getMessage(this.handler.activity, 31);
		String positiveBtnTxt = MimopayActivity.getMessage(this.handler.activity, 0);

		MimopayActivity.showAlert(this.handler.activity,
		               title,
					   positiveBtnTxt,
					   null,
		  			   new SmsSentCallback(this));
	} // run
}
