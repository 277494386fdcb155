/*
 * Alert callback that closes the payment activity whatever text it receives; onError uses it as
 * its default error action.
 */
package unnamed;

import java.util.ArrayList;

final class FinishCallback implements ResultCallback {
	private PaymentEventHandler handler;

	FinishCallback(
			final PaymentEventHandler h) {
		super();

		this.handler = h;
	}

	@Override
	public void onResult(final String text, final ArrayList<String> string) {
		this.handler.activity.finish();
	}
}
