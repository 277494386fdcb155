/*
 * Shows the purchase screen for a premium chapter. On attach it registers with the host as its
 * ChapterListener and takes the chapter, and onCreateView compares the user's points with the
 * chapter price to choose the hint and buy-button text. The ChapterListener callbacks swap the buy
 * button for a progress bar and back, and isPurchasing and the chapter survive recreation through
 * the saved state. After the top-up activity returns, the points are read again and, if they now
 * cover the price, the host's nextPage is called.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.raltevo.activity.ChapterActivity;
import com.raltevo.app.Raltevo;
import com.raltevo.mnc.R;
import com.raltevo.model.Chapter;

public class ComicPurchaseFragment extends Fragment implements ChapterListener  {
	private ScrollView scrollView;
	private TextView paymentHint;
	private LinearLayout pointContainer;
	private TextView pointText;
	private Button buyButton;
	private ProgressBar purchaseProgress;
	
	Chapter chapter = null;
	
	ReaderSettings commandListener = null;
	ChapterViewer purchaseListener = null;
	
	/**
	 * Becomes true when the user's points cover the price; only onChapterLoaded sets it back to
	 * false.
	 */
	boolean canAfford = false;
	/**
	 * True from onChapterStart until onChapterEnd or onChapterError; it is saved so that a
	 * recreated view shows the progress bar again.
	 */
	private boolean isPurchasing = false;
	
	private void showDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        builder.setTitle(title)
               .setMessage(message)
               .setIcon(android.R.drawable.ic_dialog_alert)
               .show();
	}
	
	/**
	 * showProgress and hideProgress use views found in onCreateView, so they need the view to
	 * exist first.
	 */
	private void showProgress() {
		buyButton.setEnabled(false);
		buyButton.setVisibility(View.GONE);		
		purchaseProgress.setVisibility(View.VISIBLE);
	}
	
	private void hideProgress() {
		buyButton.setEnabled(true);
		buyButton.setVisibility(View.VISIBLE);		
		purchaseProgress.setVisibility(View.GONE);
	}

    @Override
    public final void onChapterStart() {
    	this.showProgress();
    	isPurchasing = true;
    }

    @Override
    public final void onChapterEnd() {
    	this.hideProgress();
    	isPurchasing = false;
    }
    
    @Override
    public final void onChapterError() {
    	this.hideProgress();
    	isPurchasing = false;
    }
    
    @Override
    public final void onChapterLoaded() {
    	// Marks the chapter as unaffordable and shows the not-enough hint with the full chapter
    	// price, while onCreateView shows the missing difference instead. Failures, such as views
    	// not yet created, are ignored.
    	canAfford = false;
		
		try {
			paymentHint.setText(String.format(getString(R.string.buy_using_point_not_enough_hint), this.chapter.price));
			buyButton.setText(getString(R.string.buy_using_point_not_enough));
			pointContainer.setVisibility(View.VISIBLE);
		}
		catch (Exception ex) {
			
		}
    }
    
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) { 
		super.onActivityResult(requestCode, resultCode, data);
		
		if (requestCode == 14144 /* top up activity request code */) {
			// on return from top up, hide the chapter activity's loader overlay
			try {
				if (this.getActivity() instanceof ChapterActivity) {
					ChapterActivity chapterActivity = (ChapterActivity) this.getActivity();
					chapterActivity.loaderWrapper.setBackgroundColor(chapterActivity.getResources().getColor(android.R.color.transparent));
					chapterActivity.loaderWrapper.setVisibility(View.GONE);
				}
			}
			catch (Exception ex) {
				
			}			
			
			// With RESULT_OK, the points are read again; if they now cover the price, nextPage (the buy
			// request) is called, otherwise a dialog explains. Any other result ends the progress and shows a
			// failure dialog.
			if (resultCode == Activity.RESULT_OK) { 
				// onChapterEnd ends the progress state before the new balance is checked.
				this.onChapterEnd();
				
				// With no current user, nothing more happens after the progress ends.
				if (Raltevo.currentUser != null) {
					pointText.setText(Raltevo.currentUser.cash);					
					
					int userPoint = 0;
					int chapterPrice = 0;
					
					try {
						// Example: cash "150" and price "200" give 200 > 150, so the failure
						// dialog shows. An unparsable cash leaves both at 0, which counts as
						// affordable.
						userPoint = Integer.valueOf(Raltevo.currentUser.cash);
						chapterPrice = Integer.valueOf(chapter.price);
					}
					catch (Exception ex) {
						
					}
					
					if (chapterPrice <= userPoint) {
						canAfford = true;
					}
					
					if (canAfford)  {
						try {
							purchaseListener.nextPage();
						}
						catch (Exception ex) {
							
						}
					}
					else {
						showDialog("Purchasing Comic", "Purchasing comic failed caused by your point after Top Up process still not enough to buy this comic chapter !");
					}
				}
			}
			else {
				this.onChapterError();
				showDialog("Purchasing Comic", "Purchasing comic failed caused by unsuccessful Top Up Point process !");
			}
		}		
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The host must implement ChapterViewer and ReaderSettings; any exception here,
			// including one from setListener or getChapter, is rethrown as a ClassCastException.
			purchaseListener = (ChapterViewer)activity;
			purchaseListener.setListener(this);
			
			chapter = purchaseListener.getChapter();
			commandListener = (ReaderSettings)activity;
		} 
		catch (Exception e) {
			throw new ClassCastException(activity.toString() + " must implement PurchaseChapterCommandListener");
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getArguments();
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		scrollView = (ScrollView)inflater.inflate(R.layout.fragment_comic_purchase, container, false);
        scrollView.setOnTouchListener(new TouchDismissListener(this));
        
        paymentHint = (TextView)scrollView.findViewById(R.id.user_payment_hint);		
		pointContainer = (LinearLayout)scrollView.findViewById(R.id.user_point_container);
		pointText = (TextView)scrollView.findViewById(R.id.user_point_textview);		
		
		// A saved chapter and purchase flag replace those from onAttach when the view is
		// recreated.
		if (savedInstanceState != null) {
			chapter = savedInstanceState.getParcelable("comic_detail");
			isPurchasing = savedInstanceState.getBoolean("is_purchasing", false);
		}
		
		int userPoint = 0;
		int chapterPrice = 0;
		
		if (Raltevo.currentUser != null) {
			pointText.setText(Raltevo.currentUser.cash);
			
			// Example: cash "30" and price "50" give diffPoint 20, canAfford stays false, and the
			// hint shows 20. A parse failure sets the price to 0, which any non-negative balance
			// covers.
			try {
				userPoint = Integer.valueOf(Raltevo.currentUser.cash);
				chapterPrice = Integer.valueOf(chapter.price);
			}
			catch (Exception ex) {
				chapterPrice = 0;
			}
			
			if (chapterPrice <= userPoint) {
				canAfford = true;
			}
		}
		
		// Without a current user no parsing happens, so the price and diffPoint stay 0 and
		// canAfford keeps its previous value.
		int diffPoint = chapterPrice - userPoint;
		
		TextView mainTitle = (TextView)scrollView.findViewById(R.id.main_title);		
		mainTitle.setText(getString(R.string.premium_chapter_info) + " seharga " + chapterPrice + " point");
		
		purchaseProgress = (ProgressBar)scrollView.findViewById(R.id.purchase_progress_bar);
		
		buyButton = (Button)scrollView.findViewById(R.id.auto_purchase_button_buy);
		// PurchaseClickListener receives the shortfall as an int fixed at view creation, so later
		// changes in points do not reach it.
		buyButton.setOnClickListener(new PurchaseClickListener(this, diffPoint));
		
		try {
			if (canAfford) {
				// The affordable hint uses the chapter's price text as stored, not the parsed
				// number.
				paymentHint.setText(String.format(getString(R.string.buy_using_point_hint), this.chapter.price));
				buyButton.setText(getString(R.string.buy_using_point));
				pointContainer.setVisibility(View.VISIBLE);
			}
			else {
				pointContainer.setVisibility(View.VISIBLE);
				paymentHint.setText(String.format(getString(R.string.buy_using_point_not_enough_hint), diffPoint));
				buyButton.setText(getString(R.string.buy_using_point_not_enough));
			}
		}
		catch (Exception ex) {
			
		}
		
		try {
			// Restores the progress state after recreation when a purchase was running.
			if (isPurchasing) this.showProgress();
		}
		catch (Exception ex) {
			
		}		
		
        return scrollView;
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		
		// On detach the host drops this fragment as its listener, then both host references are
		// dropped.
		purchaseListener.prevPage();
		purchaseListener = null;
		commandListener = null;
	}	
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved under the keys that onCreateView reads back.
		outState.putParcelable("comic_detail", chapter);
		outState.putBoolean("is_purchasing", isPurchasing);
	}
}
