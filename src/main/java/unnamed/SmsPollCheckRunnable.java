/*
 * Re-checks the payment's helpResult every 2000 ms on the activity's poll handler while it is
 * empty. Once set, hides the progress bar and shows the text, or message 4 with the action button
 * re-enabled when it is "error", then clears the poll handler so SmsPollStartClickListener can
 * start again.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import com.mimopay.MimopayActivity;

final class SmsPollCheckRunnable implements Runnable {
    private SmsPollStartClickListener owner;
    
    SmsPollCheckRunnable(SmsPollStartClickListener owner) {
        this.owner = owner;
    }
    
    public final void run() {
        MimopayActivity.log(this.owner.activity, "msHelpOutput: " + MimopayActivity.getPayment(this.owner.activity).helpResult);
        if (MimopayActivity.getPayment(this.owner.activity).helpResult.equals("")) {
            // Reposting this same instance keeps one pending check at a time; polling continues
            // until helpResult becomes non-empty.
            MimopayActivity.getPollHandler(this.owner.activity).postDelayed(this, 2000);
        } else {
            this.owner.progressBar.setVisibility(View.GONE);
            if (!MimopayActivity.getPayment(this.owner.activity).helpResult.equals("error")) {
                this.owner.statusText.setText(MimopayActivity.getPayment(this.owner.activity).helpResult);
            } else {
                this.owner.statusText.setText(MimopayActivity.getMessage(this.owner.activity, 4));
                // Only an "error" answer re-enables the button; a normal answer leaves it disabled
                // and dimmed.
                this.owner.actionButton.setEnabled(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) this.owner.actionButton.setAlpha(1f);
            }
            this.owner.statusText.setVisibility(View.VISIBLE);
            MimopayActivity.setPollHandler(this.owner.activity, null);
        }
    }
}
