/*
 * Cancel action for FacebookAccountInitHandler's status-code failure dialog; the click runs no
 * code.
 */
package unnamed;

import android.content.DialogInterface;

final class FacebookCancelClickTwo implements DialogInterface.OnClickListener {
	
	FacebookCancelClickTwo(FacebookAccountInitHandler owner) {
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
	
}
