/*
 * Turns payment events into UI work on the activity, posting dialogs and result screens through
 * small Runnables on the UI thread. onStart posts PaymentFlowRunnable, which picks the first
 * screen. onError maps an error key to a title from the activity's message table and pairs it with
 * a closing callback. onChannelData routes each channel's value list to a display runnable; for
 * dpoint_airtime it first rebuilds the channel lists inherited from PaymentActivity2. Callbacks
 * elsewhere read channelCodes at selectedIndex from that same shared state.
 */
package unnamed;

import android.widget.Toast;

import com.mimopay.MimopayActivity;

import java.util.ArrayList;

public final class PaymentEventHandler extends PaymentActivity2 {
	/**
	 * Package-visible so the runnables and callbacks built here reach the activity through this
	 * handler.
	 */
	final MimopayActivity activity;

	/**
	 * Constructor.
	 * @param ctx {@link com.mimopay.MimopayActivity} outside instance.
	 */
	public PaymentEventHandler(final MimopayActivity ctx) {
		super();

		this.activity = ctx;
	}

	@Override
	public void onStart() {
		this.activity.runOnUiThread(new PaymentFlowRunnable(this));
	} // onStart

	/**
	 * Treat error.
	 * @param error Error hash code string
	 */
	@Override
	public void onError(final String error) {
		// After cancellation errors are only logged and no dialog appears.
		if (MimopayActivity.isCancelled(this.activity)) {
			MimopayActivity.log(this.activity,
					"Error Notification Cancelled");

			return;
		}

		// An unknown error key keeps the "-" title, message index 0 as detail and a
		// FinishCallback, so its dialog still closes the activity.
		String errorTitle = "-";
		String errorDetail = MimopayActivity.getMessage(this.activity, 0);

		ResultCallback callback = new FinishCallback(this);

		if (error.equals("MerchantLoadUrlNull")) {
			errorTitle = MimopayActivity.getMessage(this.activity, 20);
		} else if (error.equals("UnsupportedPaymentMethod")) {
			errorTitle = MimopayActivity.getMessage(this.activity, 21);
		} else if (error.equals("UnspecifiedChannelRequest")) {
			errorTitle = MimopayActivity.getMessage(this.activity, 22);
		} else if (error.equals("ErrorHTTP404NotFound")) {
			errorTitle = MimopayActivity.getMessage(this.activity, 23);
		} else if (error.equals("ErrorUnderMaintenance")) {
			errorTitle = MimopayActivity.getMessage(this.activity, 24);
		} else if (error.equals("ErrorInvalidPhoneNumber")) {
			errorTitle = MimopayActivity.getMessage(this.activity, 25);
		} else if (error.equals("ErrorConnectingToMimopayServer") ||
				error.equals("ErrorValidatingVoucherCode") ||
				error.equals("ErrorInternetConnectionProblem")) {
			// These three errors also use message index 0 as detail, but FinishOnMatchCallback
			// closes the activity only when the returned text equals that message.
			if (error.equals("ErrorConnectingToMimopayServer")) {
				errorTitle = MimopayActivity.getMessage(this.activity, 26);
			} else if (error.equals("ErrorValidatingVoucherCode")) {
				errorTitle = MimopayActivity.getMessage(this.activity, 27);
			} else if (error.equals("ErrorInternetConnectionProblem")) {
				errorTitle = MimopayActivity.getMessage(this.activity, 28);
			}

			errorDetail = MimopayActivity.getMessage(this.activity, 0);
			callback = new FinishOnMatchCallback(this);
		}

		// The dialog is posted through runOnUiThread, so onError may be called from any thread;
		// the detail argument is always null here.
		this.activity.runOnUiThread(new ErrorDialogRunnable(this,
				errorTitle, errorDetail, null, callback));
	} // onError

	/**
	 * Treat channel data.
	 * @param channel Channel name
	 * @param values List of parameter strings.
	 */
	@Override
	public void onChannelData(
			final String channel, final ArrayList<String> values) {
		// Each branch reads fixed positions of values, so the list must be long enough: two
		// entries here, three for ATM, five for dpoint_airtime.
		if (channel.equals("smartfren") || channel.equals("sevelin") ||
				channel.equals("xl_hrn") || channel.equals("dpoint_airtime_charge")) {
			String account = values.get(0);
			String statMsg = values.get(1);

			this.activity.runOnUiThread(new ShowStatusRunnable(this,
					account, statMsg));
		} else if (channel.indexOf("atm_") != -1) {
			String paymentCode = values.get(0);
			String paymentInvoice = values.get(1);
			String paymentValue = values.get(2);

			this.activity.runOnUiThread(new ShowAtmRunnable(this,
					paymentCode, paymentInvoice, paymentValue));
		} else if (channel.equals("upoint_airtime")) {
			String billingCode = values.get(0);
			String statMsg = values.get(1);

			this.activity.runOnUiThread(new ShowUpointRunnable(this,
					billingCode, statMsg));
		} else if (channel.equals("xl_airtime")) {
			String statInfo = values.get(0);
			String statMsg = values.get(1);

			MimopayActivity.log(this.activity, String.format(
					"statinfo=%s, statmsg=%s", statInfo, statMsg));

			this.activity.runOnUiThread(
					new ShowXlAirtimeRunnable(this, statInfo, statMsg));
		} else if (channel.equals("mpoint_airtime")) {
			String statCode = values.get(0);
			String statMsg = values.get(1);

			this.activity.runOnUiThread(new ShowMpointRunnable(this,
					statCode, statMsg));
		} else if (channel.equals("dpoint_airtime")) {
			// When dpoint_airtime is enabled, each channel list is replaced by a new list built
			// from values.
			if (MimopayActivity.getPayment(this.activity).isChannelEnabled("dpoint_airtime")) {
    	    	this.channelNames = null;
    	    	this.channelNames = new ArrayList<String>();
    			this.channelNames.add(values.get(0));

				// Read before channelCodes is replaced below; e.g. with selectedIndex 2 the old
				// third code is kept and becomes index 1 of the new list, after values.get(1).
				String mciNumber = this.channelCodes.get(this.selectedIndex);

    			this.channelCodes = null;
    			this.channelCodes = new ArrayList<String>();
    			this.channelCodes.add(values.get(1));
    			this.channelCodes.add(mciNumber);

    			this.channelValues = null;
    			this.channelValues = new ArrayList<String>();
    			this.channelValues.add(values.get(2));

    			this.postCodes = null;
    			this.postCodes = new ArrayList<String>();
    			this.postCodes.add(values.get(3));

    			this.channelExtras = null;
    			this.channelExtras = new ArrayList<String>();
    			this.channelExtras.add(values.get(4));

    			// Runs only after all five lists are rebuilt, and before the success dialog is
    			// posted.
    			this.updateChannels();

    			this.activity.runOnUiThread(
    					new SuccessDialogRunnable(this));
        	} else {
				// A disabled dpoint_airtime channel goes through the same error dialog as other
				// unknown channel requests.
				this.onError("UnspecifiedChannelRequest");
        	}
		}
	} // onchannel_data

	@Override
	public void onProgress(final boolean start, final String type) {
		// Only start events show anything; "waitsms" sets null so no message appears, while an
		// unknown type shows the empty string.
		String msg = "";

		if (start) {
			if (type.equals("validating")) {
				msg = MimopayActivity.getMessage(this.activity, 29);
			} else if (type.equals("connecting")) {
				msg = MimopayActivity.getMessage(this.activity, 30);
			} else if (type.equals("sendsms")) {
				msg = MimopayActivity.getMessage(this.activity, 31);
			} else if (type.equals("waitsms")) {
				msg = null;
			}

			if (msg != null) {
				MimopayActivity.showProgressMessage(this.activity, msg);
			}
		}
	} // onProgress

	@Override
	public void onSms(final boolean start, final ArrayList<String> str) {
		// Position 0 selects the event kind: "sent" with start carries title and message at 1 and
		// 2, and "read" passes position 1 to the reader for the current merchantKey.
		String titleMsg = str.get(0);

		if (titleMsg.equals("sent")) {
			if (start) {
				String title = str.get(1);
				String message = str.get(2);

				// the result of these checks is not used
				if (!MimopayState.merchantKey.equals("upoint") &&
						!MimopayState.merchantKey.equals("xl_airtime") &&
						!MimopayState.merchantKey.equals("mpoint")) {
					MimopayState.merchantKey.equals("dpoint");
				}

				// if not canceled.
				if (!MimopayActivity.isCancelled(this.activity)) {
					this.activity.runOnUiThread(
							new SmsSendRunnable(this,
									title, message));
				}
			} else {
				// if not canceled.
				if (!MimopayActivity.isCancelled(this.activity)) {
					// Unlike the start branch, this toast is shown directly instead of being
					// posted to the UI thread.
					Toast.makeText(
							this.activity.getApplicationContext(),
							MimopayActivity.getMessage(this.activity, 34),
							Toast.LENGTH_LONG).show();
				}
			}
		} else if (titleMsg.equals("read")) {
			// treat sms read
			if (MimopayState.merchantKey.equals("xl_airtime")) {
				// A read event for any other merchantKey is ignored.
				MimopayActivity.onXlSmsRead(this.activity, start, str.get(1));
			} else if (MimopayState.merchantKey.equals("mpoint")) {
				MimopayActivity.onMpointSmsRead(this.activity, start, str.get(1));
			} else if (MimopayState.merchantKey.equals("dpoint")) {
				MimopayActivity.onDpointSmsRead(this.activity, start, str.get(1));
			}
		}
	} // onSms
} // class
