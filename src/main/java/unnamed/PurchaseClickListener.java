/*
 * Handles the purchase button by asking for confirmation in a dialog. The fragment's canAfford
 * flag picks the message: it quotes the chapter price in points when the balance is enough, and
 * otherwise the minimum top-up given at construction. The positive button goes to
 * PurchaseConfirmListener, and the negative button does nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

final class PurchaseClickListener implements View.OnClickListener {
	/**
	 * The minimum top-up in points. It is quoted only when the fragment cannot afford the chapter.
	 */
	private int topUpPoints;
	final ComicPurchaseFragment fragment;
	
	PurchaseClickListener(ComicPurchaseFragment comicPurchaseFragment, int topup) {
		fragment = comicPurchaseFragment;
		topUpPoints = topup;
	}
	
	public final void onClick(View view) {
		String buyMessage;
		
		if (fragment.canAfford) {
			buyMessage = "Anda yakin akan membeli komik ini menggunakan Point Komikria anda sebesar "+fragment.chapter.price+" point ?";
		} else {
			buyMessage = "Anda yakin akan melakukan Top Up Point minimum sebesar "+topUpPoints+" point sebelum membeli komik ini ?";
		}
		
		final DialogInterface.OnClickListener dialogClickListener = new PurchaseConfirmListener(PurchaseClickListener.this);
		final DialogInterface.OnClickListener negativeClick = new PurchaseCancelListener(PurchaseClickListener.this);
		
		// set dialog message
		AlertDialog.Builder alertDialogBuilder = 
			new AlertDialog.Builder(fragment.getActivity())
				.setTitle("Pembelian Komik")
				.setMessage(buyMessage)
				.setPositiveButton("Ya", dialogClickListener)
				.setNegativeButton("Batal", negativeClick)
				.setIcon(android.R.drawable.ic_dialog_alert);
		
		AlertDialog alertDialog = alertDialogBuilder.create();
		
		// show alert
		alertDialog.show();
	}
}
