/*
 * Dialog button listener that opens the terms_url string resource in whichever app handles a VIEW
 * intent for that address.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.raltevo.activity.HomeActivity;
import com.raltevo.mnc.R;

public final class TermsClickListener implements DialogInterface.OnClickListener {

    private HomeActivity activity;

    public TermsClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.terms_url)));
        // If no app can handle the address, startActivity throws ActivityNotFoundException.
        activity.startActivity(intent);
    }
}
