/*
 * Shows a long crash toast from its own thread unless the activity reports it was cancelled;
 * CrashHandler starts it and then sleeps before exiting the process.
 */
package unnamed;

import android.os.Looper;
import android.widget.Toast;

import com.mimopay.MimopayActivity;

final class CrashToastThread extends Thread {
	/** Outside CrashHandler instance. */
	private CrashHandler crashHandler;

	/**
	 * Constructor.
	 * @param handler instance of {@link CrashHandler}.
	 */
	CrashToastThread(final CrashHandler handler) {
		super();

		this.crashHandler = handler;
	}

	/**
	 * Run actual code.
	 */
	@Override
	public void run() {
		// Toast.makeText needs a Looper on the calling thread, so one is prepared first; loop()
		// then keeps this thread processing the toast's messages.
		Looper.prepare();

		if (!MimopayActivity.isCancelled(this.crashHandler.activity)) {
			Toast.makeText(this.crashHandler.activity.getApplicationContext(),
					"Mimopay has Crashed. Recovering now...",
					Toast.LENGTH_LONG).show();
		}

		Looper.loop();
	}
}
