/*
 * Starts the payment once a post code has been chosen: for the ATM method it copies the code into
 * the shared customer phone slot and sends the request in two steps, otherwise it calls execute().
 */
package unnamed;

import android.view.View;

import com.mimopay.MimopayActivity;

/**
 * Pay button listener.
 */
public final class PayButtonListener implements View.OnClickListener {
	/** Outside instance of {@link com.mimopay.MimopayActivity}. */
	private MimopayActivity activity;
	
	/**
	 * Constructor.
	 * @param ctx {@link com.mimopay.MimopayActivity} instance.
	 */
	public PayButtonListener(final MimopayActivity ctx) {
		super();

		this.activity = ctx;
	}

	/**
	 * @param view View instance.
	 */
	@Override
	public void onClick(final View view) {
		// A null or empty post code means nothing was selected yet, so the click does nothing.
		if (MimopayActivity.getPayment(this.activity).httpPostCode != null &&
				!MimopayActivity.getPayment(this.activity).httpPostCode.equals("")) {
			if (MimopayState.merchantId.equals("ATM")) {
				// For ATM the code is stored as customerPhone first, then prepareRequest() is
				// called before sendRequest().
				MimopayState.customerPhone = MimopayActivity.getPayment(this.activity).httpPostCode;
				MimopayActivity.getPayment(this.activity).prepareRequest();
				MimopayActivity.getPayment(this.activity).sendRequest();
			} else {
				MimopayActivity.getPayment(this.activity).execute();
			}
		}
	}
}
