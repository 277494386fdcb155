/*
 * Cancel listener that clears HomeFragment's randomLoading flag and cancels the held random
 * request, if there is one.
 */
package unnamed;

import android.content.DialogInterface;

final class DialogCancelListener
implements DialogInterface.OnCancelListener {
    private HomeFragment fragment;

    DialogCancelListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // With the flag cleared, ComicRandomResponseHandler skips its retry dialog and its
        // dismiss.
        this.fragment.randomLoading = false;
        if (this.fragment.randomRequest != null) {
            this.fragment.randomRequest.cancel(this.fragment.getActivity(), true);
        }
    }
}
