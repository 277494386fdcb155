/*
 * Polls the payment's helpResult every 2000 ms on the activity's poll handler until it is
 * non-empty. It then hides the progress bar and shows the result text, or message 4 for "error"
 * along with a re-enabled action button. Clearing the poll handler at the end lets
 * PollStartClickListener accept a new click.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import com.mimopay.MimopayActivity;

final class PollCheckRunnable implements Runnable {
    private PollStartClickListener owner;
    
    PollCheckRunnable(PollStartClickListener owner) {
        this.owner = owner;
    }
    
    public final void run() {
        MimopayActivity.log(this.owner.activity, "msHelpOutput: " + MimopayActivity.getPayment(this.owner.activity).helpResult);
        if (MimopayActivity.getPayment(this.owner.activity).helpResult.equals("")) {
            // An empty string means no answer yet, so this same instance is reposted and checks
            // again 2000 ms later, repeating until helpResult changes.
            MimopayActivity.getPollHandler(this.owner.activity).postDelayed(this, 2000);
        } else {
            this.owner.progressBar.setVisibility(View.GONE);
            if (!MimopayActivity.getPayment(this.owner.activity).helpResult.equals("error")) {
                this.owner.statusText.setText(MimopayActivity.getPayment(this.owner.activity).helpResult);
            } else {
                this.owner.statusText.setText(MimopayActivity.getMessage(this.owner.activity, 4));
                // Only the error path re-enables the button; after a normal answer it stays
                // disabled at half opacity.
                this.owner.actionButton.setEnabled(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) this.owner.actionButton.setAlpha(1f);
            }
            this.owner.statusText.setVisibility(View.VISIBLE);
            MimopayActivity.setPollHandler(this.owner.activity, null);
        }
    }
}
