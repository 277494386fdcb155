/*
 * Maps a clicked tab to a channel: the view id minus the offset becomes selectedIndex, and the
 * channel code there becomes the shared merchant key. Code "xl_airtime" calls showAirtimeForm and
 * "xl_hrn" calls showHrnForm; other codes open nothing.
 */
package unnamed;

import android.view.View;

import com.mimopay.MimopayActivity;

public final class TabSelectClickListener implements View.OnClickListener {
	private MimopayActivity activity;
	private int offset;
	
	public TabSelectClickListener(MimopayActivity activity, int offset) {
		this.activity = activity;
		this.offset = offset;
	}
	
	public final void onClick(View v) {
		// tab view ids start at the offset
		int id = v.getId() - this.offset;
		// Ids below the offset clamp to index 0: with offset 100, id 103 selects index 3 and id 99
		// selects 0.
		if (id < 0) id = 0;

		MimopayActivity.getPayment(activity).selectedIndex = id;
		MimopayState.merchantKey = MimopayActivity.getPayment(activity).channelCodes.get(id);

		if ( MimopayState.merchantKey.equals("xl_airtime") ) {
			MimopayState.merchantKey = "xl_airtime";			
			MimopayActivity.showAirtimeForm(activity);			
		} else if ( MimopayState.merchantKey.equals("xl_hrn") ) {
			MimopayState.merchantKey = "xl_hrn";
			MimopayActivity.showHrnForm(activity);
		}
	}
}
