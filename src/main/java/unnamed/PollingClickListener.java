/*
 * Handles taps on the help button. The first tap asks the payment object for help on the selected
 * channel, swaps the status text for a progress bar and disables the button. It then schedules
 * PollingTask on a new Handler. That Handler, stored on the activity, doubles as a busy flag
 * shared with PollingTask. The fields are package-visible so PollingTask can update the same
 * views.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mimopay.MimopayActivity;

public final class PollingClickListener implements View.OnClickListener {

    final ImageView confirmButton;
    final ProgressBar progressBar;
    final TextView statusText;
    final MimopayActivity activity; // outer instance

    public PollingClickListener(MimopayActivity activity, TextView statusText,
                                ProgressBar progressBar, ImageView confirmBtn) {
        this.activity = activity;
        this.statusText = statusText;
        this.progressBar = progressBar;
        this.confirmButton = confirmBtn;
    }

	
    @Override
	public final void onClick(View view) {

        // Taps are ignored while getPollHandler(activity) is non-null. PollingTask passes null back through
        // setPollHandler when a result arrives, allowing a new request.
        if (MimopayActivity.getPollHandler(activity) == null) {

            // The Handler is stored before requestHelp, so the busy flag is already set. It binds
            // to the current thread's Looper, which for a click is the UI thread, so PollingTask
            // can touch views.
            MimopayActivity.setPollHandler(activity, new Handler());
            // selectedIndex must be a valid index into channelCodes, or get throws.
            MimopayActivity.getPayment(activity).requestHelp(MimopayActivity.getPayment(activity).channelCodes.get(MimopayActivity.getPayment(activity).selectedIndex));

            statusText.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);

            // poll for the help output every two seconds
            MimopayActivity.getPollHandler(activity).postDelayed(
                new PollingTask(this), 2000L);

            // After a non-error answer the button stays disabled. PollingTask re-enables it only
            // when the result is "error".
            confirmButton.setEnabled(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                confirmButton.setAlpha((float) 0.5);
        }
	}
}
