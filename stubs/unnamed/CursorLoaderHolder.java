// Stand-in for the payment SDK's SMS-inbox check task (the billing service). It belongs to the
// SDK, not to the project. It reads no SMS inbox and finds nothing.
package unnamed;

import android.content.CursorLoader;
import android.os.AsyncTask;

public class CursorLoaderHolder extends AsyncTask<Object, Object, Object> {
	PaymentActivity2 host;
	CursorLoader cursorLoader;

	public CursorLoaderHolder(PaymentActivity2 host, byte b) {
		this.host = host;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return false;
	}
}
