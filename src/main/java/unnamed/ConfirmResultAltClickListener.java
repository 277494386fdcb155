/*
 * On click, records a success status and a new result list holding, in order, the selected channel
 * code, pay type, amount and phone number. It then remembers that channel and phone through
 * rememberPayment and finishes the activity.
 */
package unnamed;

import android.view.View;

import com.mimopay.MimopayActivity;

import java.util.ArrayList;

public final class ConfirmResultAltClickListener implements View.OnClickListener {
	private MimopayActivity activity;
	private String payType;
	private String amount;
	
	public ConfirmResultAltClickListener(MimopayActivity activity, String payType, String amount) {
		this.activity = activity;
		this.payType = payType;
		this.amount = amount;
	}
	
	@Override
	public final void onClick(View view) {
		MimopayActivity.setPaymentStatus(activity, "Success");
		// A new list replaces any earlier one before the four entries are added, so the list holds
		// exactly these values in this order.
		MimopayActivity.setResultList(activity, new ArrayList<String>());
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
