package unnamed;

import com.mimopay.MimopayActivity;

import java.util.ArrayList;

/**
 * For any uncaught exception: records FATALERROR with the exception text, reports it, shows a
 * toast, then ends the process.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
	/** This instance of MimopayActivity Activity class. */
	final MimopayActivity activity;

	/**
	 * Constructor.
	 * @param ctx Instance of MimopayActivity.
	 */
	public CrashHandler(final MimopayActivity ctx) {
		super();

		this.activity = ctx;
		Thread.getDefaultUncaughtExceptionHandler();
	}

	/**
	 * Handles uncaught exception.
	 * @param th Thread
	 * @param e Exception
	 */
	@Override
	public void uncaughtException(final Thread th, final Throwable e) {
		String str = e.toString();
		MimopayActivity.log(this.activity,
				"forceCloseReason: " + str);
		String paymentStatus = "FATALERROR";
		MimopayActivity.setPaymentStatus(this.activity, paymentStatus);

		// The result list holds only the exception's toString.
		MimopayActivity.setResultList(this.activity, new ArrayList<String>());
		MimopayActivity.getResultList(this.activity).add(str);

		// The listener is optional. When it is null, nothing is reported.
		if (PaymentSdk.listener != null) {
			PaymentSdk.listener.onResult(
					MimopayActivity.getPaymentStatus(this.activity),
					MimopayActivity.getResultList(this.activity));
		}

		// The toast runs on its own looper thread, because the crashing thread cannot be relied on
		// to show it.
		new CrashToastThread(this).start();

		// The 3-second sleep gives the toast time to appear before exit. An interrupt cuts the
		// wait short.
		try {
			Thread.sleep(3000);
		} catch (InterruptedException ex) {
			// pass.
		}

		// terminate the process.
		System.exit(666);
	}
}
