package unnamed;

import android.content.DialogInterface;
import android.os.Handler;

import com.mimopay.MimopayActivity;

/**
 * Stops SMS inbox polling when the dialog is cancelled.
 */
public final class SmsCancelListener implements
										DialogInterface.OnCancelListener {
	/** Instance of {@link com.mimopay.MimopayActivity} class. */
	private MimopayActivity activity;

	/**
	 * Constructor.
	 * @param ctx Instance of {@link com.mimopay.MimopayActivity}.
	 */
	public SmsCancelListener(final MimopayActivity ctx) {
		super();
		this.activity = ctx;
	}

	/**
	 * @param dialog Dialog instance.
	 */
	@Override
	public void onCancel(final DialogInterface dialog) {
		// Clearing the poll handler is what stops polling. SmsInboxPoller returns without
		// reposting once the handler is null.
		MimopayActivity.setPollHandler(this.activity, (Handler) null);
		MimopayActivity.log(this.activity,
				"checking sms inbox stopped");
	}
}
