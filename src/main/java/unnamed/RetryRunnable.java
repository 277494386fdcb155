/*
 * When run, calls execute on the owning RequestRunner with a null first argument and the id and
 * mode captured at construction.
 */
package unnamed;

import android.os.Handler;

final class RetryRunnable implements Runnable {
	private RequestRunner owner;
	private int id;
	private int mode;
	
	RetryRunnable(RequestRunner owner, int id, int mode) {
		this.owner = owner;
		this.id = id;
		this.mode = mode;
	}

	@Override
	public final void run() {
		Handler handler = this.owner.host.handler;
		this.owner.execute(null, id, mode);
	}
}
