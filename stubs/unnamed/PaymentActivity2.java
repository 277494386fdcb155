// Stand-in for the payment SDK's core engine (not an activity, and not the app's PaymentActivity).
// It belongs to the billing SDK, not to the project. It declines every request: it calls no
// outside host, sends no SMS and reads no SMS inbox.
package unnamed;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;

public abstract class PaymentActivity2 {
	public Activity fragment;

	public int selectedIndex = 0;
	public String httpPostCode = "";
	public String phoneNumber = "";
	public ArrayList<String> channelNames = new ArrayList<String>();
	public ArrayList<String> channelCodes = new ArrayList<String>();
	public ArrayList<String> channelValues = new ArrayList<String>();
	public ArrayList<String> postCodes = new ArrayList<String>();
	public ArrayList<String> channelExtras = new ArrayList<String>();
	public String helpId = "";
	public String helpResult = "";
	public boolean smsChecking = false;
	public int smsCheckSeconds = 0;
	public String selectedValue = "";
	public ArrayList<String> previousValues;

	public PaymentActivity2() {
	}

	public static void log(String msg) {
		if (MimopayState.debugLogging) {
			Log.d("PaySdkLog", msg);
		}
	}

	public boolean isChannelEnabled(String channel) {
		return false;
	}

	public void execute() {
		onError("UnsupportedPaymentMethod");
	}

	public void submit() {
		onError("UnsupportedPaymentMethod");
	}

	public void prepareRequest() {
	}

	public void sendRequest() {
		onError("UnsupportedPaymentMethod");
	}

	public void setTimeout(int seconds) {
	}

	public void requestHelp(String id) {
		this.helpId = id;
		this.helpResult = "error";
	}

	public void startSmsCheck(int seconds) {
		this.smsCheckSeconds = seconds;
	}

	public void sendSms(String msg, String number) {
		ArrayList<String> result = new ArrayList<String>();
		result.add("sent");
		result.add(msg);
		result.add(number);
		notifyResult(false, result);
	}

	public void updateChannels() {
	}

	public void updateState(boolean start, String type) {
		onProgress(start, type);
	}

	public void notifyResult(boolean success, ArrayList<String> result) {
		onSms(success, result);
	}

	public abstract void onStart();

	public abstract void onError(String error);

	public abstract void onChannelData(String channel, ArrayList<String> values);

	public abstract void onProgress(boolean start, String type);

	public abstract void onSms(boolean start, ArrayList<String> str);
}
