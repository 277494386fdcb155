/*
 * Dialog button listener that only dismisses the dialog it belongs to; the activity passed in is
 * not used.
 */
package unnamed;

import android.content.DialogInterface;

import com.raltevo.activity.HomeActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public DismissDialogListener(HomeActivity activity) {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
