/*
 * Cancel action for FacebookAccountInitHandler's parse-error dialog; the click runs no code.
 */
package unnamed;

import android.content.DialogInterface;

final class FacebookCancelClick implements DialogInterface.OnClickListener {
	
	FacebookCancelClick(FacebookAccountInitHandler owner) {
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
	
}
