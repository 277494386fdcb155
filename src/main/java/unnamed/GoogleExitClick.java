/*
 * Exit Application action for the Google token failure dialog: finishes the AccountHelperActivity
 * that the callback holds.
 */
package unnamed;

import android.content.DialogInterface;

final class GoogleExitClick implements DialogInterface.OnClickListener {
	private GoogleAccountCallback2 owner;
	
	GoogleExitClick(GoogleAccountCallback2 owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.activity.finish();
	}
	
}
