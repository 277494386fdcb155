/*
 * On click, records success and a result list of selected channel code, pay type and amount, then
 * finishes the activity. Only for merchant key "dpoint" is the phone number appended as a fourth
 * entry and the channel at index 1, with the phone, passed to rememberPayment.
 */
package unnamed;

import android.view.View;

import com.mimopay.MimopayActivity;

import java.util.ArrayList;

public final class ResultFinishDpointClickListener implements View.OnClickListener {
	private MimopayActivity activity;
	private String payType;
	private String amount;
	
	public ResultFinishDpointClickListener(MimopayActivity activity, String payType, String amount) {
		this.activity = activity;
		this.payType = payType;
		this.amount = amount;
	}

	@Override
	public final void onClick(View view) {
		MimopayActivity.setPaymentStatus(activity, "Success");
		MimopayActivity.setResultList(activity, new ArrayList<String>());
		MimopayActivity.getResultList(activity).add(MimopayActivity.getPayment(activity).channelCodes.get(MimopayActivity.getPayment(activity).selectedIndex));
		MimopayActivity.getResultList(activity).add(payType);
		MimopayActivity.getResultList(activity).add(amount);
		if (MimopayState.merchantKey.equals("dpoint")){
			// The remembered channel comes from index 1 whatever was selected; the result list
			// keeps the selected code added above.
			String spaytype = MimopayActivity.getPayment(activity).channelCodes.get(1);
			String sphonenum = MimopayActivity.getPayment(activity).phoneNumber;
			MimopayActivity.getResultList(activity).add(sphonenum);	
			MimopayActivity.log(activity, String.format("spaytype=%s, sphonenum=%s", spaytype, sphonenum));	
			MimopayActivity.rememberPayment(activity, spaytype, sphonenum);
		}	
		
		activity.finish();
	}
}
