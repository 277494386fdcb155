package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.raltevo.activity.HomeActivity;

/**
 * Opens this app's page in the store app ("Rate Us!" in the About dialog).
 */
public final class RateUsClickListener implements DialogInterface.OnClickListener {

    private HomeActivity activity;

    public RateUsClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app on this device can open store links.
        }
    }
}
