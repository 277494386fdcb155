/*
 * On click, marks the payment as successful and fills a fresh result list with the selected
 * channel code, the pay type and the phone number. It then stores a channel and the phone through
 * rememberPayment, logs both and finishes the activity.
 */
package unnamed;

import android.view.View;

import com.mimopay.MimopayActivity;

import java.util.ArrayList;

public final class ConfirmDpointClickListener implements View.OnClickListener {
	private MimopayActivity activity;
	private String payType;
	
	public ConfirmDpointClickListener(MimopayActivity activity, String payType) {
		this.activity = activity;
		this.payType = payType;
	}
	
	@Override
	public final void onClick(View view) {
		MimopayActivity.setPaymentStatus(activity, "Success");
		MimopayActivity.setResultList(activity, new ArrayList<String>());
		String spaytype = MimopayActivity.getPayment(activity).channelCodes.get(MimopayActivity.getPayment(activity).selectedIndex);
		MimopayActivity.getResultList(activity).add(spaytype);
		MimopayActivity.getResultList(activity).add(payType);
		String sphonenum = MimopayActivity.getPayment(activity).phoneNumber;
		MimopayActivity.getResultList(activity).add(sphonenum);
		
		// For merchant key "dpoint" the remembered channel is the code at index 1 whatever was
		// selected; the result list still holds the selected code added above.
		if (MimopayState.merchantKey.equals("dpoint")){
			spaytype = MimopayActivity.getPayment(activity).channelCodes.get(1);
		}	
		
		MimopayActivity.rememberPayment(activity, spaytype, sphonenum);
		MimopayActivity.log(activity, String.format("spaytype=%s, sphonenum=%s", spaytype, sphonenum));		
		
		activity.finish();
	}
}
