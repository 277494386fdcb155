/*
 * On click, records success and builds a five-entry result list of selected channel code, the
 * activity's resultDetail, pay type, amount and phone number. It then remembers the channel and
 * phone and finishes the activity.
 */
package unnamed;

import android.view.View;

import com.mimopay.MimopayActivity;

import java.util.ArrayList;

public final class ConfirmResultFieldClickListener implements View.OnClickListener {
	private MimopayActivity activity;
	private String payType;
	private String amount;
	
	public ConfirmResultFieldClickListener(MimopayActivity activity, String payType, String amount) {
		this.activity = activity;
		this.payType = payType;
		this.amount = amount;
	}

	@Override
	public final void onClick(View view) {
		MimopayActivity.setPaymentStatus(activity, "Success");
		MimopayActivity.setResultList(activity, new ArrayList<String>());
		String spaytype = MimopayActivity.getPayment(activity).channelCodes.get(MimopayActivity.getPayment(activity).selectedIndex);
		MimopayActivity.getResultList(activity).add(spaytype);
		// resultDetail is read from the activity at click time, so whatever was stored there
		// beforehand lands second in the list, right after the channel code.
		MimopayActivity.getResultList(activity).add(activity.resultDetail);
		MimopayActivity.getResultList(activity).add(payType);
		MimopayActivity.getResultList(activity).add(amount);
		String sphonenum = MimopayActivity.getPayment(activity).phoneNumber;
		MimopayActivity.getResultList(activity).add(sphonenum);
		
		MimopayActivity.rememberPayment(activity, spaytype, sphonenum);
		activity.finish();
	}
}
