/*
 * Shows one comic page. onCreate reads the page data and share texts from the arguments, and
 * onCreateView wires up the loader, the failure banner and the zoomable image, then either decodes
 * a local offline file or starts a network load through loadPage. The helper listeners in this
 * package share the package-visible fields, toggling isLoading and the visibility of the loader
 * and image as loads and repairs progress. isLoading blocks a second load or repair while one
 * runs; onStop clears it and onDetach cancels the display task. The options menu offers sharing
 * and, for online pages, a repair request whose success reloads the image.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ShareActionProvider;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.raltevo.activity.ChapterActivity;
import com.raltevo.app.Raltevo;
import com.raltevo.mnc.R;
import com.raltevo.model.PageImages;
import com.raltevo.view.FontAwesomeButton;

import uk.co.senab.photoview.PhotoView;

public class ComicPageFragment extends Fragment
{
	/**
	 * Page data from the arguments; while it is null, loadPage and the repair item show the
	 * connection error instead of loading.
	 */
	PageImages pageImages = null;
	Context context = null;
	View loaderWrapper;
	ProgressBar loaderProgress;
	TextView loaderText;
	PhotoView pageImage;
	LinearLayout connectionFailureView;
	private TextView notificationMessage;
	/**
	 * Host activity cast in onAttach and cleared in onDetach, so the tap and click listeners check
	 * it for null before use.
	 */
	ReaderSettings commandListener;

	private String comicName = "";
	private String chapterNumber = "";
	private String chapterPermalink = "";
	/**
	 * 1-based position of this page in the chapter, used in the share text and, minus one, as the
	 * index into the app-wide offline array.
	 */
	private int pageNumber = 1;
	/**
	 * When true, the page comes from a local encrypted file instead of the network and the repair
	 * menu item is hidden.
	 */
	private boolean isOfflineData = false;
	
	private ShareActionProvider shareProvider;
	/**
	 * Handle of the last repair request, cancelled in onDestroy.
	 */
	private RequestHandle repairRequest;
	
	private View rootView;
	
	/**
	 * Set by the load and repair callbacks while an image request runs; loadPage and the repair
	 * item do nothing while it is true.
	 */
	boolean isLoading = false;
	
	/* helper methods */
	private Intent buildShareIntent() {
		// Builds a plain-text send intent for the share provider. The detailed message is used
		// only when comic name, chapter number, chapter permalink and share URL are all non-empty
		// and pageNumber is positive; otherwise the generic text is followed by the share URL.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		
		String shareUrl = "http://www.panelio.example";
		
		try {
			// An exception here, such as when pageImages is null, keeps the default URL.
			shareUrl = this.pageImages.getPermalink();
		}
		catch (Exception ex) {
			
		}
		
		// The message you want to send
		String message = "Read interesting comic at Panelio! ";
		
		if (!this.comicName.isEmpty() && !this.chapterNumber.isEmpty() && !this.chapterPermalink.isEmpty() && this.pageNumber > 0 && !shareUrl.isEmpty()) {				
			// Example: name "X", chapter " 5 " and page 3 give ... "X" chapter #5 page #3 (
			// permalink ). The chapter number is trimmed, but the name is not.
			message = "Read interesting comic at Panelio! \"" + this.comicName + "\"" +
					  " chapter #" + this.chapterNumber.trim() +
			          " page #" + this.pageNumber +
					  " ( " + this.chapterPermalink +" )."; 
		}
		else {
			message = message + shareUrl;
		}
		
		intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Interesting Comic at Panelio!");
		intent.putExtra(android.content.Intent.EXTRA_TEXT, message);
		
		return intent;
	}
	
	private void readChapterFlag() {
	    try {
	        if (this.getActivity() instanceof ChapterActivity) {
	            boolean allowAudio = ((ChapterActivity) this.getActivity()).audioPermitted;
	        }
	    }
	    catch (Exception ex) {
	        
	    }
	}
	
	/**
	 * Sets the banner text and slides the banner in; NotificationShowListener makes it visible
	 * when the animation starts. Does nothing until onCreateView has found the banner.
	 */
	public final void showConnectionError() {		
		if (connectionFailureView == null) return;
		
		if (notificationMessage != null) notificationMessage.setText("Internet connection error!");		
		try {
			Animation loadedAnim = AnimationUtils.loadAnimation(context, R.anim.slide_in_top);
			connectionFailureView.setAnimation(loadedAnim);
			loadedAnim.setAnimationListener(new NotificationShowListener(this));
			connectionFailureView.startAnimation(loadedAnim);
		}
		catch (Exception ex) {
			// If the animation cannot be loaded or started, the banner is shown without it.
			connectionFailureView.setVisibility(View.VISIBLE);
		}
	}
	
	public final void loadPage() {
	    // Starts an asynchronous ImageLoader request for the page URL into pageImage unless one is
	    // already running. PageLoadCallback sets isLoading and toggles the views, and
	    // PageLoadProgressListener updates the loader bar and text.
	    if (!isLoading) {
			if (pageImages != null) {				
				if (loaderText != null)	loaderText.setText("loading page ...");
				if (loaderProgress != null) loaderProgress.setIndeterminate(true);				
				ImageLoader.getInstance().displayImage(pageImages.getImageUrl(), pageImage, Raltevo.imageOptions, new PageLoadCallback(this), new PageLoadProgressListener(this));				
			}
			else {
				showConnectionError();
			}
		}
	}
	
	/* fragment lifecycle */	
	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		// Enables onCreateOptionsMenu for this fragment, which builds the share intent and hides
		// or shows the repair item.
		setHasOptionsMenu(true);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The host must implement ReaderSettings; otherwise attaching fails with a
			// ClassCastException.
			commandListener = (ReaderSettings)activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement ReadChapterCommandListener");
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfiguration){
		super.onConfigurationChanged(newConfiguration);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity is kept as the Context that this fragment and its click listeners use to
		// load animations.
		context = this.getActivity();
		
		// Reads the "image_object" page data, the texts used for sharing, the 1-based
		// "chapter_page_number", and "is_offline_data", which selects the shared
		// Raltevo.pageImages array instead of the network. Without arguments, pageImages stays
		// null and loadPage shows the connection error.
		if (getArguments() != null) {
			pageImages = (PageImages) this.getArguments().getParcelable("image_object");
			comicName = this.getArguments().getString("comic_name", "");
			chapterNumber = this.getArguments().getString("chapter_number", "");
			chapterPermalink = this.getArguments().getString("chapter_permalink_url", "");
			pageNumber = this.getArguments().getInt("chapter_page_number", 1);
			isOfflineData = this.getArguments().getBoolean("is_offline_data", false);
		}
		else {
			pageImages = null;
			comicName = "";
			chapterNumber = "";
			chapterPermalink = "";
			pageNumber = 1;
			isOfflineData = false;
		}		
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.read_comic_page, menu);
		MenuItem shareItem = menu.findItem(R.id.menu_item_share);
		shareProvider = (ShareActionProvider) shareItem.getActionProvider();
		// The share intent is built once, when the menu is created, from the fields set in
		// onCreate.
		shareProvider.setShareIntent(buildShareIntent());
		
		// Offline pages hide the repair item, so it can be selected only for online pages.
		if (isOfflineData) menu.findItem(R.id.action_repair).setVisible(false);
		
		super.onCreateOptionsMenu(menu, inflater);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.fragment_comic_page, container, false);
		// A click on the content wrapper, like a tap on the image below, turns off auto-scroll
		// through the host.
		rootView.findViewById(R.id.content_wrapper).setOnClickListener(new ContentClickListener(this));
		
		loaderWrapper = rootView.findViewById(R.id.loader_wrapper);
		loaderProgress = (ProgressBar)rootView.findViewById(R.id.loader_progress);
		loaderText = (TextView)rootView.findViewById(R.id.loader_text);		
		
		connectionFailureView = (LinearLayout)rootView.findViewById(R.id.connection_failure_notification);
		// The failure banner starts hidden until showConnectionError slides it in.
		connectionFailureView.setVisibility(View.GONE);
		
		notificationMessage = (TextView)rootView.findViewById(R.id.notification_message);
		
		((FontAwesomeButton)rootView.findViewById(R.id.button_retry)).setOnClickListener(new RetryClickListener3(this));
		((FontAwesomeButton)rootView.findViewById(R.id.button_close)).setOnClickListener(new CloseClickListener3(this));
		
		pageImage = (PhotoView)rootView.findViewById(R.id.comic_page_image);
		// Lets a parent view take over the swipe once the zoomed image reaches its edge.
		pageImage.setAllowParentInterceptOnEdge(true);
		pageImage.setOnViewTapListener(new PageTapListener(this));
		
		// A transparent placeholder fills the image until the network or offline image is set.
		pageImage.setImageResource(R.drawable.transparent_placeholder);
		
		// pageNumber is 1-based, so page n is Raltevo.pageImages[n - 1]. It falls back to a
		// network load when not offline, when the array is absent, when pageNumber exceeds its
		// length, or when that slot is null. Example: with 10 offline pages, pageNumber 11 loads
		// from the network.
		if (!isOfflineData || (Raltevo.pageImages == null) || (pageNumber > (Raltevo.pageImages.length)) || (Raltevo.pageImages[pageNumber - 1] == null)) {
			loadPage();
		}
		else {
	        BitmapDrawable drawable = null;

			try {
	            // Decodes the page's local file through OfflineChapterLoader; any failure leaves
	            // drawable null and leads to the else branch.
	            drawable = OfflineChapterLoader.loadEncryptedBitmap(this.getActivity(), Raltevo.pageImages[pageNumber - 1].localPath);
			}
			catch (Exception ex) {
			    
            }
            
            if (drawable != null) {
                try {
                    // The loader is hidden here at once, because no ImageLoader callback runs for
                    // an offline image to hide it.
                    loaderWrapper.setVisibility(View.GONE);
		            pageImage.setVisibility(View.VISIBLE);
		            pageImage.setImageDrawable(drawable);
                }
                catch (Exception ex) {
                    
                }
    	        
		    }
		    else {
		        // If any step in this branch throws, the catch falls back to loadPage, so the page
		        // is requested from the network or the connection error is shown.
		        try {
		            Resources res = this.getActivity().getResources();
		            
	                Bitmap bitmap =  BitmapFactory.decodeByteArray(null, 0, ((byte[])null).length);		                
		            drawable = new BitmapDrawable(res, bitmap);
		            
		            loaderWrapper.setVisibility(View.GONE);
		            pageImage.setVisibility(View.VISIBLE);
		            pageImage.setImageDrawable(drawable);
		        }
		        catch (Exception ex) {
		            loadPage();
		            
		        }
		    }
		}
		
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		if (pageImage != null) {
			try {
				// Clearing the drawable releases the view's reference to the page bitmap; either
				// exception is only printed, so destruction continues.
				pageImage.setImageDrawable(null);
			}
			catch (IllegalStateException stateEx) {
			    stateEx.printStackTrace();
			}
			catch (Exception ex) {
			    ex.printStackTrace();
			}
		}
		
		if (repairRequest != null) {
			// A repair request still held when the fragment is destroyed is cancelled.
			repairRequest.cancel(this.getActivity(), true);
		}
		
		super.onDestroy();
	}
	
	@Override
	public void onDetach() {
		super.onDetach();

		commandListener = null;
		// Stops any pending ImageLoader display into pageImage once the host is gone.
		ImageLoader.getInstance().cancelDisplayTask(pageImage);
		System.gc();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {		
		// Handle item selection
		if (item.getItemId() == R.id.action_repair && !isLoading) {
			// Repair runs only when no load is active. It posts the user's email hash to the
			// repair URL with the page id in place of {id}, so pageId "42" puts 42 in the path,
			// and RepairResponseHandler then drives the loader views.
			if (pageImages != null) {				
				if (loaderText != null)	loaderText.setText("repairing page ...");
				if (loaderProgress != null) loaderProgress.setIndeterminate(true);
		
			    RequestParams parameters = new RequestParams();		    
			    parameters.put("google_token", Raltevo.currentUser.getEmailHash());		
			    
				final String pageId = pageImages.pageId;
				String repairUrl = "https://api.panelio.example/v1/image/{id}/regenerate";
				repairUrl = repairUrl.replace("{id}", pageId);
				
				repairRequest = RequestFactory.createAltRequest(repairUrl, parameters, new RepairResponseHandler(this));
			}
			else {
				showConnectionError();
			}			
		}
		
		// Every item, repair included, is passed on to the superclass.
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onStop() {
		if (connectionFailureView != null) {
			// Stops any slide animation still running on the banner.
			try { connectionFailureView.clearAnimation(); } catch (Exception ex) {}
		}
		if (isLoading) {
		    // Clearing the flag keeps a load that was running at stop time from blocking a later
		    // loadPage or repair.
		    isLoading = false;
		}
		super.onStop();
	}
	
	@Override
	public void setMenuVisibility(final boolean visible) {
		super.setMenuVisibility(visible);
		
		// When the menu becomes visible, the page's sound path and loop flag are looked up, from
		// the offline array or from pageImages, and readChapterFlag is called only when that path
		// or URL is non-blank.
		if (visible) {	
			if (isOfflineData) {
				// The checks run left to right, so the slot pageNumber - 1 is read only after the
				// array is known to be non-null and long enough.
				if ((Raltevo.pageImages != null) && (pageNumber <= (Raltevo.pageImages.length)) && (Raltevo.pageImages[pageNumber - 1] != null) && (Raltevo.pageImages[pageNumber - 1].localAudioPath != null) && !Raltevo.pageImages[pageNumber - 1].localAudioPath.trim().equals("")) {
					String autoScrollUrl = Raltevo.pageImages[pageNumber - 1].localAudioPath;
					boolean autoScrollLooped = Raltevo.pageImages[pageNumber - 1].soundLoop;
					readChapterFlag();
				}                
            }
            else if (pageImages != null) {
                if (pageImages.soundUrl != null && !pageImages.soundUrl.trim().equals("")) {
                    String autoScrollUrl = pageImages.soundUrl;
                    boolean autoScrollLooped = pageImages.soundLoop;
                    readChapterFlag();
                }
            }

		}
	}
}
