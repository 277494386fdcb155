/*
 * Finishes the launcher activity whenever its dialog is cancelled, so cancelling that dialog also
 * closes the launcher screen.
 */
package unnamed;

import android.content.DialogInterface;

import com.raltevo.activity.LauncherActivity;

public final class FinishOnCancelListener implements DialogInterface.OnCancelListener {

    private LauncherActivity activity;

    public FinishOnCancelListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
