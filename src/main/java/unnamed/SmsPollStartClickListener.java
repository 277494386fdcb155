/*
 * Starts a help request for the selected channel, hides the status text, shows the progress bar
 * and disables the action button, then schedules an SmsPollCheckRunnable to report the answer. Its
 * package-visible fields are the views that runnable updates.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mimopay.MimopayActivity;

public final class SmsPollStartClickListener implements View.OnClickListener {
	final MimopayActivity activity;
	final TextView statusText;
	final ProgressBar progressBar;
	final ImageView actionButton;
		
	public SmsPollStartClickListener(MimopayActivity activity, TextView statusText, ProgressBar progressBar, final ImageView actionButton) {
		this.activity = activity;
		this.statusText = statusText;
		this.progressBar = progressBar;
		this.actionButton = actionButton;
	}
	
	public final void onClick(View v) {
		// The poll handler doubles as a busy flag: while it is non-null a request is pending and
		// the click is ignored; the runnable nulls it when done.
		if (MimopayActivity.getPollHandler(activity) == null) {
			MimopayActivity.setPollHandler(activity, new Handler());
		} else {
			return;
		}
		MimopayActivity.getPayment(activity).requestHelp(MimopayActivity.getPayment(activity).channelCodes.get(MimopayActivity.getPayment(activity).selectedIndex));
		statusText.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		// new Handler() uses the calling thread's looper, so the checks run on the same thread as
		// this click.
		MimopayActivity.getPollHandler(activity).postDelayed(new SmsPollCheckRunnable(this), 2000);
		actionButton.setEnabled(false);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) actionButton.setAlpha(0.5f);
	}
}
