/*
 * On click, copies the channel value at the selected index into the payment's selectedValue and
 * then submits the payment, so submit sees the new value.
 */
package unnamed;

import android.view.View;

import com.mimopay.MimopayActivity;

public final class SelectItemClickListener implements View.OnClickListener {
	private MimopayActivity activity;
	
	public SelectItemClickListener(MimopayActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		MimopayActivity.getPayment(activity).selectedValue = MimopayActivity.getPayment(activity).channelValues.get(MimopayActivity.getPayment(activity).selectedIndex);
		MimopayActivity.getPayment(activity).submit();
	}
}
