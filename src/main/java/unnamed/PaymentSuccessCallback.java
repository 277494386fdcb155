/*
 * Alert callback that marks the payment Success, rebuilds the result list, remembers the payment
 * and closes the activity.
 */
package unnamed;

import com.mimopay.MimopayActivity;

import java.util.ArrayList;

/** Reports a successful payment and closes the activity. */
public final class PaymentSuccessCallback implements ResultCallback {
	/** Instance of MimopayActivity. */
	private MimopayActivity activity;

	/**
	 * Constructor.
	 * @param ctx Instance of MimopayActivity.
	 */
	public PaymentSuccessCallback(final MimopayActivity ctx) {
		super();

		this.activity = ctx;
	}

	/**
	 * @param text Callback text.
	 * @param string Unused.
	 */
	@Override
	public void onResult(final String text, final ArrayList<String> string) {
		MimopayActivity.setPaymentStatus(this.activity, "Success");

		// A new list replaces any earlier result before the four entries are added.
		MimopayActivity.setResultList(this.activity, new ArrayList<String>());

		// Result order is fixed: code from channelCodes at selectedIndex, status info, status
		// message, then phone number.
		String paymentCode =
			MimopayActivity.getPayment(this.activity).
			channelCodes.get(MimopayActivity.getPayment(this.activity).selectedIndex);
		MimopayActivity.getResultList(this.activity).add(paymentCode);
		MimopayActivity.getResultList(this.activity).add(
				MimopayActivity.getStatusInfo(this.activity));
		MimopayActivity.getResultList(this.activity).add(
				MimopayActivity.getStatusMessage(this.activity));

		String phoneNumber = MimopayActivity.getPayment(this.activity).phoneNumber;
		MimopayActivity.getResultList(this.activity).add(phoneNumber);
		// Code and phone number are remembered before finish() closes the activity.
		MimopayActivity.rememberPayment(this.activity, paymentCode, phoneNumber);

		this.activity.finish();
	}
}
