package unnamed;

import android.view.View;

import com.mimopay.MimopayActivity;

/**
 * Implementer of {@link android.view.View.OnClickListener}
 * to handle channel selection OnCLick event.
 */
public final class ChannelSelectListener implements View.OnClickListener {
	/** Outside instance of {@link com.mimopay.MimopayActivity}. */
	private MimopayActivity activity;

	/**
	 * Public constructor.
	 * @param ctx {@link com.mimopay.MimopayActivity} outside instance.
	 */
	public ChannelSelectListener(final MimopayActivity ctx) {
		super();
		this.activity = ctx;
	}

	/**
	 * @param view View instance.
	 */
	@Override
	public void onClick(final View view) {
		// Example: a view with id 23 selects channel index 3. The index is not range-checked here.
		int id = view.getId();

		MimopayActivity.log(this.activity,
						"id: " + Integer.toString(id));

		// channel views use ids offset by 20
		MimopayActivity.getPayment(this.activity).selectedIndex = id - 20;

		// selectedIndex must be set before this call, because the code list is built from it.
		MimopayActivity.showPaymentCodes(this.activity);
	}
}
