/*
 * Alert callback that closes the activity only when the returned text equals message index 0;
 * onError uses it for three connection and validation errors.
 */
package unnamed;

import com.mimopay.MimopayActivity;

import java.util.ArrayList;

final class FinishOnMatchCallback implements ResultCallback {
	private PaymentEventHandler handler;

	FinishOnMatchCallback(
			final PaymentEventHandler h) {
		super();

		this.handler = h;
	}

	@Override
	public void onResult(final String text, final ArrayList<String> string) {
		if (text.equals(MimopayActivity.getMessage(this.handler.activity, 0))) {
			this.handler.activity.finish();
		}
	}
}
