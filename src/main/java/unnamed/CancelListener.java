/*
 * Cancel-button handler for the dompetku_type confirm dialog; its empty onClick leaves the
 * dialog's own dismissal as the only effect.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnClickListener {
	
	CancelListener(BuyClickListener buyClickListener) {
		
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton){   
	}

}
