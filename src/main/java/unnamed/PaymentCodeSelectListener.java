package unnamed;

import android.os.Build;
import android.widget.Button;
import android.widget.RadioGroup;

import com.mimopay.MimopayActivity;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Handles payment code selection.
 */
public final class PaymentCodeSelectListener implements
											RadioGroup.OnCheckedChangeListener {
	/** Outside {@link com.mimopay.MimopayActivity} instance. */
	private MimopayActivity activity;

	/** Next button instance. */
	private Button button;

	/**
	 * Constructor.
	 * @param ctx Instance of {@link com.mimopay.MimopayActivity}
	 * @param b Next button instance
	 */
	public PaymentCodeSelectListener(
			final MimopayActivity ctx, final Button b) {
		super();

		this.activity = ctx;
		this.button = b;
	}

	/**
	 * Select payment code to use in this transaction.
	 * @param group RadioGroup instance
	 * @param checkedId Id if selected radio button.
	 */
	@Override
	public void onCheckedChanged(final RadioGroup group,
									final int checkedId) {
		// The postCodes entry of the selected channel is a JSON array string. Each radio button
		// picks one of its elements.
		String httpCode = MimopayActivity.getPayment(this.activity).postCodes.get(
											MimopayActivity.getPayment(this.activity).selectedIndex);
		// radio button ids are offset by 100
		int selectedIdx = checkedId - 100;

		// Example: checkedId 102 reads element 2. A parse error or a missing index is swallowed,
		// and httpPostCode keeps its previous value.
		try {
			JSONArray jarray = new JSONArray(httpCode);

			MimopayActivity.getPayment(this.activity).httpPostCode = jarray.getString(selectedIdx);
		} catch (JSONException e) {
			// ignored.
		}

		MimopayActivity.log(this.activity,
				"cid: " + Integer.toString(checkedId) +
				" mCore.mHttppostCode: " +
				MimopayActivity.getPayment(this.activity).httpPostCode);

		// The button is enabled even if the lookup failed. PayButtonListener then does nothing
		// while the code is null or empty.
		MimopayActivity.setButtonEnabled(this.activity, this.button, true);

		// setAlpha needs Honeycomb or later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			this.button.setAlpha(1.0f);
		}
	}
}
