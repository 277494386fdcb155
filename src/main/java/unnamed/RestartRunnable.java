/*
 * When run, dismisses the activity's progress display and shows an alert built from the pay type
 * and amount given at construction.
 */
package unnamed;

import com.mimopay.MimopayActivity;

public final class RestartRunnable implements Runnable {
		
		private MimopayActivity activity;
		private String payType;
		private String amount;
		
		public RestartRunnable(MimopayActivity activity, String payType, String amount) {
			this.activity = activity;
			this.payType = payType;
			this.amount = amount;
		}
		
		public void run() {
			MimopayActivity.dismissProgress(activity);
			MimopayActivity.showAlert(activity, payType, amount);
		}
	}
