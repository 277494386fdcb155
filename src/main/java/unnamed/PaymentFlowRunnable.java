/*
 * Chooses the first screen or action of a payment on the UI thread, from the shared
 * MimopayState.merchantId (method) and merchantKey (channel). A fixed channel goes to its input or
 * execution when the payment reports it enabled, and to onError("UnspecifiedChannelRequest") when
 * not. A key without a fixed channel shows that method's channel list. For the Airtime and XL
 * carriers a stored default phone number lets the payment execute at once; without one the user is
 * asked for a number.
 */
package unnamed;

import com.mimopay.MimopayActivity;

final class PaymentFlowRunnable implements Runnable {
	private PaymentEventHandler handler;

	PaymentFlowRunnable(
			final PaymentEventHandler h) {
		super();

		this.handler = h;
	}

	@Override
	public void run() {
		// For Topup only smartfren and sevelin take a voucher code; any other key, the empty
		// string included, opens the Topup channel list.
		if (MimopayState.merchantId.equals("Topup")) {
			if (MimopayState.merchantKey.equals("smartfren")) {
				if (MimopayActivity.getPayment(this.handler.activity).isChannelEnabled("smartfren")) {
					// Go to voucher input.
					MimopayActivity.showVoucherInput(this.handler.activity);
				} else {
					// Give error.
					this.handler.onError("UnspecifiedChannelRequest");
				}
			} else if (MimopayState.merchantKey.equals("sevelin")) {
				if (MimopayActivity.getPayment(this.handler.activity).isChannelEnabled("sevelin")) {
					// Go to voucher input.
					MimopayActivity.showVoucherInput(this.handler.activity);
				} else {
					// Give error.
					this.handler.onError("UnspecifiedChannelRequest");
				}
			} else {
				MimopayActivity.showTopupChannels(this.handler.activity);
			}
		} else if (MimopayState.merchantId.equals("Airtime")) {
			if (MimopayState.merchantKey.equals("upoint")) {
				// upoint never checks isChannelEnabled; with a default phone number it executes
				// channel 0 immediately.
				if (MimopayActivity.getDefaultPhoneNumber(this.handler.activity) != null) {
					MimopayActivity.getPayment(this.handler.activity).selectedIndex = 0;
					// Post code and phone number are set on the payment before execute() is
					// called.
					MimopayActivity.getPayment(this.handler.activity).httpPostCode = MimopayActivity.getDefaultPostCode(this.handler.activity);
					MimopayActivity.getPayment(this.handler.activity).phoneNumber = MimopayActivity.getDefaultPhoneNumber(this.handler.activity);
					MimopayActivity.getPayment(this.handler.activity).execute();
				} else {
					// If phone number slot is filled,
					// prefill phone number.
					if (!MimopayState.customerPhone.equals("0")) {
						MimopayActivity.getPayment(this.handler.activity).httpPostCode =
							MimopayState.customerPhone;
						MimopayActivity.getPayment(this.handler.activity).selectedIndex = 0;

						// A progress dialog is only created when none exists, so running this
						// again does not open a second one; upoint passes true, the other carriers
						// pass false.
						if (MimopayActivity.getProgressDialog(this.handler.activity) == null) {
							boolean tp = true;
		        	    	MimopayActivity.showProgressDialog(this.handler.activity, tp);
						}
						MimopayActivity.confirmPhoneNumber(this.handler.activity);
					} else {
						// directly request a custom phone number.
						MimopayActivity.getPayment(this.handler.activity).selectedIndex = 0;
						MimopayActivity.askPhoneNumber(this.handler.activity);
					}
				}
			} else if (MimopayState.merchantKey.equals("mpoint")) {
	        	// Enabled is evaluated once; it decides both the default-number branch and the
	        	// ask-number branch.
	        	boolean enabled =
					MimopayActivity.getPayment(this.handler.activity).isChannelEnabled("mpoint_airtime");

	        	if (MimopayActivity.getDefaultPhoneNumber(this.handler.activity) != null) {
					MimopayActivity.getPayment(this.handler.activity).httpPostCode =
						MimopayActivity.getDefaultPostCode(this.handler.activity);
					MimopayActivity.getPayment(this.handler.activity).phoneNumber =
						MimopayActivity.getDefaultPhoneNumber(this.handler.activity);

					if (enabled) {
	        	    	MimopayActivity.showProgressDialog(this.handler.activity, false);
	        	    	// mpoint and xl_airtime set setTimeout(60) before execute(), while dpoint
	        	    	// calls execute() without it.
	        	    	MimopayActivity.getPayment(this.handler.activity).setTimeout(60);
						MimopayActivity.getPayment(this.handler.activity).execute();
					} else {
						// Give error.
						this.handler.onError("UnspecifiedChannelRequest");
					}
	        	} else {
	        		if (enabled) {
	        			// ask for custom phone number.
	        			MimopayActivity.askPhoneNumber(this.handler.activity);
	        		} else {
	        			this.handler.onError("UnspecifiedChannelRequest");
	        		}
	        	}
			} else if (MimopayState.merchantKey.equals("dpoint")) {
				// Same shape as mpoint: default number and enabled executes, no default number and
				// enabled asks for one, disabled always reports an error.
				boolean enabled =
					MimopayActivity.getPayment(this.handler.activity).isChannelEnabled("dpoint_airtime");

				if (MimopayActivity.getDefaultPhoneNumber(this.handler.activity) != null) {
	        		MimopayActivity.getPayment(this.handler.activity).httpPostCode =
							MimopayActivity.getDefaultPostCode(this.handler.activity);
					MimopayActivity.getPayment(this.handler.activity).phoneNumber =
							MimopayActivity.getDefaultPhoneNumber(this.handler.activity);

						MimopayActivity.log(this.handler.activity, String.format(
						"httpPost:%s phnum:%s",
						MimopayActivity.getPayment(this.handler.activity).httpPostCode,
						MimopayActivity.getPayment(this.handler.activity).phoneNumber));

					if (enabled) {
	        	    	MimopayActivity.showProgressDialog(this.handler.activity, false);

						MimopayActivity.log(this.handler.activity,
								"mCore -> execute");
						MimopayActivity.getPayment(this.handler.activity).execute();
					} else {
						// Give error.
						this.handler.onError("UnspecifiedChannelRequest");
					}
	        	} else {
	        		if (enabled) {
	        			// ask for custom phone number.
	        			MimopayActivity.askPhoneNumber(this.handler.activity);
	        		} else {
	        			this.handler.onError("UnspecifiedChannelRequest");
	        		}
	        	}
			} else {
				// unsupported channel.
				MimopayActivity.log(this.handler.activity, "Unsupported " +
						"Channel of Payment Method: " + MimopayState.merchantId);
			}
		} else if (MimopayState.merchantId.equals("XL")) {
			// XL: xl_airtime follows the carrier pattern, xl_hrn takes a voucher, any other key
			// shows the XL channel list.
			if (MimopayState.merchantKey.equals("xl_airtime")) {
				boolean enabled =
					MimopayActivity.getPayment(this.handler.activity).isChannelEnabled("xl_airtime");

				if (MimopayActivity.getDefaultPhoneNumber(this.handler.activity) != null) {
					MimopayActivity.getPayment(this.handler.activity).httpPostCode =
						MimopayActivity.getDefaultPostCode(this.handler.activity);
					MimopayActivity.getPayment(this.handler.activity).phoneNumber =
						MimopayActivity.getDefaultPhoneNumber(this.handler.activity);

					if (enabled) {
	        	    	MimopayActivity.showProgressDialog(this.handler.activity, false);
	        	    	MimopayActivity.getPayment(this.handler.activity).setTimeout(60);
						MimopayActivity.getPayment(this.handler.activity).execute();
					} else {
						// Give error.
						this.handler.onError("UnspecifiedChannelRequest");
					}
				} else {
					if (enabled) {
	        			// ask for custom phone number.
	        			MimopayActivity.askPhoneNumber(this.handler.activity);
					} else {
						this.handler.onError("UnspecifiedChannelRequest");
					}
				}
			} else if (MimopayState.merchantKey.equals("xl_hrn")) {
				// xl_hrn needs a voucher code rather than a phone number.
				if (MimopayActivity.getPayment(this.handler.activity).isChannelEnabled("xl_hrn")) {
					MimopayActivity.showVoucherInput(this.handler.activity);
				} else {
					this.handler.onError("UnspecifiedChannelRequest");
				}
			} else {
				MimopayActivity.showXlChannels(this.handler.activity);
			}
		} else if (MimopayState.merchantId.equals("ATM")) {
			// A customerPhone of "0" opens the ATM form on channel 0 whatever the merchantKey;
			// otherwise atm_bca and atm_bersama go straight to payment codes.
			if (MimopayState.customerPhone.equals("0")) {
				MimopayActivity.getPayment(this.handler.activity).selectedIndex = 0;
				MimopayActivity.showAtmForm(this.handler.activity);
			} else {
				if (MimopayState.merchantKey.equals("atm_bca")) {
					if (MimopayActivity.getPayment(this.handler.activity).isChannelEnabled("atm_bca")) {
						MimopayActivity.showPaymentCodes(this.handler.activity);
					} else {
						this.handler.onError("UnspecifiedChannelRequest");
					}
				} else if (MimopayState.merchantKey.equals("atm_bersama")) {
					if (MimopayActivity.getPayment(this.handler.activity).isChannelEnabled("atm_bersama")) {
						MimopayActivity.showPaymentCodes(this.handler.activity);
					} else {
						this.handler.onError("UnspecifiedChannelRequest");
					}
				} else {
					// Any other ATM key shows the ATM channel list.
					MimopayActivity.showAtmChannels(this.handler.activity);
				}
			}
		} else {
			// unsupported payment method.
			MimopayActivity.log(this.handler.activity,
					"Unsupported Payment Method");
		} // merchantId
	} // run
}
