/*
 * Completes an SMS payment when its alert is answered: it sets status Success, builds the result
 * list from the payment and its SmsSendRunnable, remembers the payment and closes the activity.
 */
package unnamed;

import com.mimopay.MimopayActivity;

import java.util.ArrayList;

final class SmsSentCallback implements ResultCallback {
	private SmsSendRunnable parent;

	SmsSentCallback(
			final SmsSendRunnable p) {
		super();

		this.parent = p;
	}

	@Override
	public void onResult(final String text, final ArrayList<String> string) {
		MimopayActivity.setPaymentStatus(this.parent.handler.activity, "Success");

		MimopayActivity.setResultList(this.parent.handler.activity, new ArrayList<String>());

		// Code is channelCodes at selectedIndex, read after a new result list replaces the old
		// one.
		String paymentCode =
			MimopayActivity.getPayment(this.parent.handler.activity).
			channelCodes.get(MimopayActivity.getPayment(this.parent.handler.activity).selectedIndex);

		MimopayActivity.getResultList(this.parent.handler.activity).add(paymentCode);
		MimopayActivity.getResultList(this.parent.handler.activity).add(this.parent.title);
		MimopayActivity.getResultList(this.parent.handler.activity).add(this.parent.message);
		// Only xl_airtime adds the activity's xlAirtimeExtra, which moves the phone number from
		// the fourth to the fifth entry.
		if (MimopayState.merchantKey.equals("xl_airtime")) {
			MimopayActivity.getResultList(this.parent.handler.activity).add(this.parent.handler.activity.xlAirtimeExtra);
		}

		String phoneNumber = MimopayActivity.getPayment(this.parent.handler.activity).phoneNumber;
		MimopayActivity.getResultList(this.parent.handler.activity).add(phoneNumber);
		// Code and phone number are remembered before finish() closes the activity.
		MimopayActivity.rememberPayment(this.parent.handler.activity, paymentCode, phoneNumber);

		this.parent.handler.activity.finish();
	} // method
}
