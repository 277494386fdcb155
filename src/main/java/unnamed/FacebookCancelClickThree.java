/*
 * Cancel action for FacebookAccountInitHandler's dialog after a failure with a text body; the
 * click runs no code.
 */
package unnamed;

import android.content.DialogInterface;

final class FacebookCancelClickThree implements DialogInterface.OnClickListener {
	
	FacebookCancelClickThree(FacebookAccountInitHandler owner) {
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
	
}
