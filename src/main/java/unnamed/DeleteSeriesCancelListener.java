/*
 * No button of the delete-series dialog; it does nothing, so the dialog just closes.
 */
package unnamed;

import android.content.DialogInterface;

final class DeleteSeriesCancelListener implements DialogInterface.OnClickListener {
	DeleteSeriesCancelListener(SeriesItemLongClickListener parent) {

	}

	public final void onClick(DialogInterface dialog, int which) {

	}
}
