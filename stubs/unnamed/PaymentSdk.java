// Stand-in for the payment SDK's headless facade (the billing service; the callers also named it
// CrashReporter). It belongs to the SDK, not to the project. It declines every request: each
// start, voucher or ATM request answers the result listener with "FAILED" (unpaid). It launches
// no screen, calls no outside host, sends no SMS and installs no crash handler.
package unnamed;

import android.app.Activity;

import java.util.ArrayList;

public class PaymentSdk {
	public static ResultCallback listener;

	public String amount;
	public String phoneNumber;
	public String voucherCode;
	public PaymentRequestTask requestTask;

	public PaymentSdk(Activity activity, String userId, String productCode, String productItem, String extra,
			String merchantId, String secretKey, String currency, ResultCallback resultListener) {
		listener = resultListener;
	}

	public void setDebugLogging(boolean debug) {
		MimopayState.debugLogging = debug;
	}

	public void setSandboxMode(boolean sandbox) {
		MimopayState.sandboxMode = sandbox;
	}

	public String toAmount(String value) {
		return value;
	}

	public void startPayment(String method, String key, String lang) {
		decline(method);
	}

	public void submitVoucher(String channel, String code) {
		decline(channel);
	}

	public void submitAtm(String channel, String value) {
		decline(channel);
	}

	void decline(String channel) {
		if (listener != null) {
			ArrayList<String> result = new ArrayList<String>();
			result.add(channel);
			result.add("DECLINED");
			listener.onResult("FAILED", result);
		}
	}

	public static String[] getLastResult() {
		ArrayList<String> last = MimopayState.loadLastResult();
		return last == null ? null : last.toArray(new String[0]);
	}
}
