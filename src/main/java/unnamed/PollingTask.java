/*
 * Runs on the polling Handler and re-posts itself until helpResult is non-empty. It then hides the
 * progress bar, shows the result or a stock message, and clears the activity's Handler so
 * PollingClickListener accepts taps again.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.view.View;

import com.mimopay.MimopayActivity;

final class PollingTask implements Runnable {
				private PollingClickListener owner;

				PollingTask(PollingClickListener owner) {
					this.owner = owner;
				}

				@Override
				public final void run() {
					MimopayActivity.log(owner.activity, "msHelpOutput: " + MimopayActivity.getPayment(owner.activity).helpResult);
            // An empty helpResult means no result yet. The task re-posts itself every 2000 ms with no
            // limit on attempts.
            if (MimopayActivity.getPayment(owner.activity).helpResult.equals("")) {

                // The Handler is read again from the activity on each run, so it must still be set
                // when this line runs.
                MimopayActivity.getPollHandler(owner.activity).postDelayed(
                    PollingTask.this, 2000L);
            } else {
                owner.progressBar.setVisibility(View.GONE);
                // The literal "error" marks a failed request. Message 4 is shown instead and the
                // button is re-enabled for a retry. Any other text is shown as is.
                if (!MimopayActivity.getPayment(owner.activity).helpResult.equals("error")) {
                    owner.statusText.setText(MimopayActivity.getPayment(owner.activity).helpResult);
                } else {
                    owner.statusText.setText(MimopayActivity.getMessage(owner.activity, 4));
                    owner.confirmButton.setEnabled(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                        owner.confirmButton.setAlpha((float) 1.0);
                }
                owner.statusText.setVisibility(View.VISIBLE);
                // Polling ends here because no further post is made once the Handler is cleared.
                MimopayActivity.setPollHandler(owner.activity, (Handler) null);
            }
			}
		}
