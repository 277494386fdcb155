/*
 * Polls the activity's SMS state about once per second by reposting itself on the activity's poll
 * handler. Polling stops when the state reaches 2, when 30 polls have passed, or when the handler
 * is set to null. SmsCancelListener clears the handler to stop it.
 */
package unnamed;

import android.os.Handler;
import android.widget.Toast;

import com.mimopay.MimopayActivity;

public final class SmsInboxPoller implements Runnable {
	/** Activity instance. */
	private MimopayActivity activity;

	/**
	 * Constructor.
	 * @param ctx instance of {@link com.mimopay.MimopayActivity}.
	 */
	public SmsInboxPoller(final MimopayActivity ctx) {
		super();

		this.activity = ctx;
	}

	/**
	 * Poll inbox for received SMS every second. Timeout after 30 tries.
	 */
	@Override
	public void run() {
		if (MimopayActivity.getPollHandler(this.activity) != null) {
			// The count is read before it is incremented, so polls 0 to 29 run, about 30 seconds,
			// before the timeout branch.
			if (MimopayActivity.getPollCount(this.activity) < 30) {
				MimopayActivity.log(this.activity,
						"checking sms inbox: " +
						Integer.toString(
							MimopayActivity.getPollCount(this.activity)));
				MimopayActivity.incrementPollCount(this.activity);

				// State 2 triggers onSmsReceived; the handler is then cleared so no further poll
				// is posted.
				if (MimopayActivity.getSmsState(this.activity) == 2) {
					MimopayActivity.onSmsReceived(this.activity);
					MimopayActivity.setPollHandler(this.activity, (Handler) null);
					MimopayActivity.dismissPollDialog(this.activity);
				} else {
					// Reposts the runnable the activity stores, not this instance directly, one
					// second later.
					MimopayActivity.getPollHandler(this.activity).
						postDelayed(
								MimopayActivity.getPollRunnable(this.activity), 1000);
				}
			} else {
				MimopayActivity.setPollHandler(this.activity, (Handler) null);
				MimopayActivity.dismissPollDialog(this.activity);

				Toast.makeText(this.activity.getApplicationContext(),
						MimopayActivity.getMessage(this.activity, 35),
						Toast.LENGTH_LONG).show();
			}
		}
	}
}
