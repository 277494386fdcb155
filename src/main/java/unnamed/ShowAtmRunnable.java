/*
 * Carries the ATM payment code, invoice and value, taken from positions 0 to 2 of an atm_
 * channel's data, to the UI thread, where run() shows the ATM result screen.
 */
package unnamed;

import com.mimopay.MimopayActivity;

final class ShowAtmRunnable implements Runnable {
	private PaymentEventHandler handler;
	private String paymentCode;
	private String paymentInvoice;
	private String paymentValue;

	ShowAtmRunnable(
			final PaymentEventHandler h,
			final String code, final String invoice, final String value) {
		super();

		this.handler = h;
		this.paymentCode = code;
		this.paymentInvoice = invoice;
		this.paymentValue = value;
	}

	@Override
	public void run() {
		MimopayActivity.showAtmResult(this.handler.activity, this.paymentCode,
				this.paymentInvoice, this.paymentValue);
	}
}
