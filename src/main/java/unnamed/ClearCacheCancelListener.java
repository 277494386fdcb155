package unnamed;

import android.content.DialogInterface;

/**
 * Cancel in the clear cache dialog: closes it.
 */
final class ClearCacheCancelListener implements DialogInterface.OnClickListener {
	ClearCacheCancelListener(CacheClearClickListener listener) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
