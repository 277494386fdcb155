/*
 * Cancel action for FacebookAccountInitHandler's dialog after a failure with a JSON body; the
 * click runs no code.
 */
package unnamed;

import android.content.DialogInterface;

final class FacebookCancelClickFour implements DialogInterface.OnClickListener {
	
	FacebookCancelClickFour(FacebookAccountInitHandler owner) {
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
	
}
