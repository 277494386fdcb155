package unnamed;

import android.os.Handler;

/**
 * Runs a request by id and mode for RetryRunnable (which nothing constructs).
 */
abstract class RequestRunner {
	Host host;

	abstract void execute(Object request, int id, int mode);

	static class Host {
		Handler handler;
	}
}
