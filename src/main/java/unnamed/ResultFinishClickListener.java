/*
 * On click, records success and a new result list of selected channel code, pay type, amount and
 * reference, then finishes the activity. Unlike the confirm listeners it adds no phone number and
 * makes no rememberPayment call.
 */
package unnamed;

import android.view.View;

import com.mimopay.MimopayActivity;

import java.util.ArrayList;

public final class ResultFinishClickListener implements View.OnClickListener {
	private MimopayActivity activity;
	private String payType;
	private String amount;
	private String reference;
	
	public ResultFinishClickListener(MimopayActivity activity, String payType, String amount, String reference) {
		this.activity = activity;
		this.payType = payType;
		this.amount = amount;
		this.reference = reference;
	}

	@Override
	public final void onClick(View view) {
		MimopayActivity.setPaymentStatus(activity, "Success");
		MimopayActivity.setResultList(activity, new ArrayList<String>());
		// selectedIndex is read at click time, so the code recorded is the one selected when the
		// button is pressed.
		MimopayActivity.getResultList(activity).add(MimopayActivity.getPayment(activity).channelCodes.get(MimopayActivity.getPayment(activity).selectedIndex));
		MimopayActivity.getResultList(activity).add(payType);
		MimopayActivity.getResultList(activity).add(amount);
		MimopayActivity.getResultList(activity).add(reference);
		activity.finish();
	}
}
