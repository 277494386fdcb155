// Stand-in for the payment SDK's request thread (the billing service). It belongs to the SDK, not
// to the project. It sends nothing and declines: the SDK's listener gets "FAILED" (unpaid).
package unnamed;

public class PaymentRequestTask extends Thread {
	private PaymentSdk sdk;

	public PaymentRequestTask(PaymentSdk sdk, byte b) {
		this.sdk = sdk;
	}

	@Override
	public void run() {
		sdk.decline(MimopayState.merchantKey);
	}
}
