/*
 * Runs the chosen purchase path once the confirmation dialog is accepted. With enough points, it
 * asks the fragment's purchase listener for the next page. Otherwise it covers a ChapterActivity
 * host with a full-screen loading overlay, calls onChapterStart and opens PaymentActivity for a
 * result.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.raltevo.activity.ChapterActivity;
import com.raltevo.activity.PaymentActivity;
import com.raltevo.mnc.R;

final class PurchaseConfirmListener implements DialogInterface.OnClickListener {
	private PurchaseClickListener purchaseClick;
	
	PurchaseConfirmListener(PurchaseClickListener purchaseClickListener) {
		purchaseClick = purchaseClickListener;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		final ComicPurchaseFragment parent = purchaseClick.fragment;
		
		if (parent.canAfford) {
			try {
				// Any failure here, including a null purchaseListener, is swallowed.
				parent.purchaseListener.nextPage();
			} catch (Exception ignored) {
				// Do nothing on failure
			}
		} else {
			try {
				// Only a ChapterActivity host gets the overlay set up. With any other host, or if
				// setting it up throws, the payment screen still opens.
				if (parent.getActivity() instanceof ChapterActivity) {
					final ChapterActivity activity = (ChapterActivity) parent.getActivity();
					activity.loaderWrapper.setBackgroundResource(R.drawable.overlay_gradient_dark);
					activity.loaderWrapper.setVisibility(View.VISIBLE);
					activity.loaderWrapper.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
					activity.loaderWrapper.setOnClickListener(new NoOpClickListener(activity));
					activity.loadingText.setText("Puchasing comic ...");
					activity.loadingText.setVisibility(View.VISIBLE);
					activity.loadingProgress.setIndeterminate(true);
				}
			} catch (Exception ignored) {
				// Do nothing on failure
			}
			parent.onChapterStart();
			
			final Intent payIntent = new Intent(parent.getActivity(), PaymentActivity.class);

			payIntent.putExtra("invoked_by_chapter", true);
			
			// The result comes back to this fragment's onActivityResult with request code 14144.
			// The boolean extra marks the launch as coming from a chapter.
			parent.startActivityForResult(payIntent, 14144);
		}
	}
}
