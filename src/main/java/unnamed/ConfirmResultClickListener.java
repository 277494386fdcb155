/*
 * On click, records success and a new four-entry result list of selected channel code, pay type,
 * amount and phone number, remembers the channel and phone through rememberPayment, then finishes
 * the activity.
 */
package unnamed;

import android.view.View;

import com.mimopay.MimopayActivity;

import java.util.ArrayList;

public final class ConfirmResultClickListener implements View.OnClickListener {
	private MimopayActivity activity;
	private String payType;
	private String amount;
	
	public ConfirmResultClickListener(MimopayActivity activity, String payType, String amount) {
		this.activity = activity;
		this.payType = payType;
		this.amount = amount;
	}
	
	@Override
	public final void onClick(View view) {
		MimopayActivity.setPaymentStatus(activity, "Success");
		MimopayActivity.setResultList(activity, new ArrayList<String>());
		// The channel code is looked up by selectedIndex at click time, so the channel selected
		// when the button is pressed is the one recorded and remembered.
		String spaytype = MimopayActivity.getPayment(activity).channelCodes.get(MimopayActivity.getPayment(activity).selectedIndex);
		MimopayActivity.getResultList(activity).add(spaytype);
		MimopayActivity.getResultList(activity).add(payType);
		MimopayActivity.getResultList(activity).add(amount);
		String sphonenum = MimopayActivity.getPayment(activity).phoneNumber;
		MimopayActivity.getResultList(activity).add(sphonenum);
		
		MimopayActivity.rememberPayment(activity, spaytype, sphonenum);
		
		activity.finish();
	}
}
