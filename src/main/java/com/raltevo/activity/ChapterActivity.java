/*
 * Shows one comic chapter as swipeable tabs in a ViewPager, with pages coming from the network,
 * from a local ".ngj" chapter file, or from page images held in the static Raltevo.pageImages.
 * onCreate picks the source: a restored bundle, an offline chapter extra, or online chapter data,
 * where an existing local file turns on hybrid mode. Network calls go through RequestFactory with
 * handler objects, and those handlers call back into the activity through the static accessors at
 * the end of the class. Reading state (current page, comment paging, modes, purchase flag) is
 * written in onSaveInstanceState and read back in onCreate, while Raltevo.pageImages survives
 * rotation as the non-configuration instance. Hiding the system bars is always done by posting
 * hideUiRunnable on handler after a delay.
 */
package com.raltevo.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.raltevo.app.Raltevo;
import com.raltevo.mnc.R;
import com.raltevo.model.Chapter;
import com.raltevo.model.Comment;
import com.raltevo.model.PageImages;
import com.raltevo.view.FontAwesomeButton;
import com.raltevo.view.ReadChapterViewPager;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ActionBarVisibilityListener;
import unnamed.AdViewedListener;
import unnamed.RequestFactory;
import unnamed.BackClickListener;
import unnamed.ChapterListFragment;
import unnamed.ChapterLastPagesFragment;
import unnamed.ChapterListener;
import unnamed.ChapterPagesHandler;
import unnamed.ChapterStateHandler;
import unnamed.ChapterTouchListener;
import unnamed.ChapterToggleUiClickListener;
import unnamed.ChapterScrollListener;
import unnamed.ChapterViewer;
import unnamed.ComicDetailFragment;
import unnamed.ComicPageFragment;
import unnamed.ComicPurchaseFragment;
import unnamed.CommentAdapter;
import unnamed.CommentPostHandler;
import unnamed.DownloadErrorCallback;
import unnamed.HideControlsRunnable;
import com.nostra13.universalimageloader.core.ImageLoader;
import unnamed.OfflineChapterCallback;
import unnamed.OfflineChapterLoader;
import unnamed.OfflinePreloadCallback;
import unnamed.OfflineReaderCallback;
import unnamed.OpenChapterBookClickListener;
import unnamed.PageProgressReceiver;
import unnamed.ProgressHandler;
import unnamed.PurchaseHandler;
import unnamed.RatingHandler;
import unnamed.ReaderSettings;
import unnamed.RequestHandle;
import com.loopj.android.http.RequestParams;
import unnamed.SearchClickListener;
import unnamed.SearchTextWatcher;
import unnamed.SecurePreferences;
import unnamed.ShowHideOnAnimStartListener;
import unnamed.ShowHideOnAnimStartListenerTwo;
import unnamed.ShowOnAnimStartListener;
import unnamed.SlideOutClickListener;
import unnamed.SlideOutHideClickListener;
import unnamed.SlideOutNextChapterClickListener;
import unnamed.StorageSettings;
import unnamed.SubscribeComicHandler;
import unnamed.ToggleUiAndCancelClickListener;
import unnamed.ViewPagerTabAdapter;
import unnamed.ViewShowListener;
import unnamed.ActivityTracker;

/**
 * Implements ChapterViewer and ReaderSettings so page fragments and helpers can query the chapter
 * and reader state, and registers itself as its own pager's page-change listener in onCreate.
 */
public class ChapterActivity extends FragmentActivity implements ChapterViewer, ReaderSettings, ViewPager.OnPageChangeListener {

	/**
	 * Public so the listener and runnable classes built with this activity can reach the pager and
	 * its tabs directly.
	 */
	public ReadChapterViewPager viewPager;
	public ViewPagerTabAdapter pagerAdapter; 
	/**
	 * Current chapter; its prev and next neighbours below are filled by bindChapterJson or
	 * restored from the bundle, and they stay null when the server sends none or sends an invalid
	 * one.
	 */
	private Chapter chapter;
	private Chapter prevChapter;
	private Chapter nextChapter;
	/**
	 * Raw JSON array of comments, saved under "result_data" and parsed back into a fresh
	 * CommentAdapter when the activity is recreated.
	 */
	private String resultData;
	private TextView comicAuthor;
	private TextView chapterTitle;
	private TextView comicTitle;	
	private ImageView coverImage;
	private InterstitialAd interstitialAd;
	private AdView adView; 
	/**
	 * Base layout flags that every setSystemUiVisible call starts from, so the pager keeps a
	 * stable full-screen layout whether the bars are shown or hidden.
	 */
	private int defaultSystemUiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
	/**
	 * loadChapter sends a request only while this is false; handlers change it through
	 * setChapterRequested.
	 */
	private boolean chapterRequested = false;
	private boolean chapterReady = false;
	/**
	 * When true, onCreate does not fetch the series data; set from outside through
	 * setSeriesSkipped.
	 */
	private boolean skipSeriesLoad = false;
	/**
	 * offlineMode means the chapter came only from local data; hybridMode means chapter data came
	 * online but the pages come from a local file.
	 */
	private boolean offlineMode = false;
	public boolean hybridMode = false;
	public boolean invokedFromNotification = false;
	public boolean audioPermitted = false;
	private boolean audioDialogShown = false;
	private String seriesChapterListData;
	/**
	 * Returned by isDownloaded, and hides the download menu item when true.
	 */
	private boolean offlinePages = false;
	/**
	 * Used by isLandscape only when chapter is null; otherwise it is set to chapter.isBought in
	 * onCreate.
	 */
	private boolean downloadEnabled = false;
	/**
	 * Index of the selected tab, saved across recreation and passed to the book view.
	 */
	private int currentPage = 0;
	/**
	 * Tracks whether the system bars were hidden by this class, so onPageSelected does not
	 * schedule another hide when they already are.
	 */
	private boolean uiHidden = false;
	/**
	 * Guards subscribeComic against sending a second request while one is running; handlers reset
	 * it through setSubscribing.
	 */
	private boolean subscribing = false;
	/**
	 * Makes the interstitial counting in onPageSelected happen at most once per chapter view;
	 * saved in the bundle so rotating does not count the chapter again.
	 */
	private boolean adsChecked = false;
	/**
	 * Whether the selected tab wants the full-screen return button, so setSystemUiVisible can
	 * bring it back when the bars hide.
	 */
	private boolean returnButtonVisible = false;
	private ChapterListener pageState;
	private FrameLayout rootLayout;
	public LinearLayout loaderWrapper;
	public TextView loadingText;
	public ProgressBar loadingProgress;
	/**
	 * Comment dialog state: the dialog is built once, commentChapterId tells which chapter its
	 * list belongs to, and commentPage is the last page requested.
	 */
	private Dialog commentDialog;
	private String commentChapterId = "";
	private int commentPage = 1;
	/**
	 * Each request handle is kept so onDestroy can cancel it.
	 */
	private RequestHandle commentRequest;
	private RequestHandle postCommentRequest;
	private RequestHandle chapterRequest;
	private RequestHandle seriesRequest;
	private RequestHandle thumbsUpRequest;
	private RequestHandle buyRequest;
	private CommentAdapter commentAdapter;
	private RelativeLayout commentLoaderWrapper;
	private LinearLayout connectionFailureLayout;
	private TextView connectionFailureMessage;
	private LinearLayout commentFailureLayout;
	private TextView commentFailureMessage;
	private Menu optionsMenu;
	private ImageButton fullscreenReturnButton;
	/**
	 * True while the chapter is paid (price other than "0"); together with chapter.isBought it
	 * decides between the sample layout and the full chapter.
	 */
	private boolean purchasing;
	private PageProgressReceiver pageReceiver;
    /**
     * handler and hideUiRunnable are shared by every delayed hide of the system bars; postHideUi
     * keeps at most one hide pending.
     */
    public Handler handler;
	public Runnable hideUiRunnable;
	
	public ChapterActivity()
	{
		new ChapterTouchListener(this);
		// Created in the constructor, so the Handler is bound to the thread that builds the
		// activity, which is the main thread.
		handler = new Handler();
		hideUiRunnable = new HideControlsRunnable(this);
	}
    
	private static AdRequest buildAdRequest()
	{
		return new AdRequest.Builder().build();
	}
	
	/**
	 * Sends the trimmed text of et as a comment on chapter id, with the user's email hash as
	 * token; text that is null or only whitespace gets an alert instead and no request. The handle
	 * is stored so onDestroy can cancel it, and CommentPostHandler is given the EditText.
	 */
	public static void postComment(com.raltevo.activity.ChapterActivity activity, String id, EditText et)
	{
		if (et != null && !et.getText().toString().trim().equals("")) {
			RequestParams params = new RequestParams();
			params.put("google_token", Raltevo.currentUser.getEmailHash());
			params.put("content", et.getText().toString().trim());
			// The chapter id is placed into the path template, so the id must not be empty for a
			// valid path; showComments checks that before this is reached.
			String url = "https://api.comics.example/v1/chapters/{id}/comments".replace("{id}", id);
			activity.postCommentRequest = RequestFactory.createAltRequest(url, params, new CommentPostHandler(activity, et));
		} else {
			activity.showAlert("Kirim Komentar", "Komentar anda tidak boleh kosong !");
		}
	}
	/**
	 * Fills the current chapter from the server JSON, then builds the neighbour chapters and
	 * rebuilds the tabs with populatePages; a null object changes nothing.
	 */
	public static void bindChapterJson(com.raltevo.activity.ChapterActivity activity, JSONObject chp)
	{
		if (chp != null) {
            
			// Bind chapter information
			activity.chapter.populate(chp);
            
            if (activity.chapter.soundUrl != null && !activity.chapter.soundUrl.trim().equals("")) {
                String mediaUrl = activity.chapter.soundUrl;
                boolean loop = activity.chapter.loopSound;
                
            }
			
			// Bind prev chapter
			try {
				// getJSONObject throws when "prev_chapter" is missing or is not an object, and the
				// catch then leaves prevChapter null, the same as an invalid one.
				activity.prevChapter = new Chapter(chp.getJSONObject("prev_chapter"));
				
				if (activity.prevChapter.isInvalid()) {
					activity.prevChapter = null;
				} else {
					// The neighbour only gets the state copied from the current chapter once it
					// has proved valid.
					activity.chapter.copyStateTo(activity.prevChapter);
				}
			} catch (Exception ex) {
				activity.prevChapter = null;
			}
			
			// bind next chapter 
			try {
				// Same handling as the previous chapter: a missing, malformed or invalid
				// "next_chapter" leaves the field null.
				activity.nextChapter = new Chapter(chp.getJSONObject("next_chapter"));
				
				if (activity.nextChapter.isInvalid()) {
					activity.nextChapter = null;
				} else {
					activity.chapter.copyStateTo(activity.nextChapter);
				}
			} catch (Exception ex) {
				activity.nextChapter = null;
			}
			
			// Runs after both neighbours are set because the extras tab bundles prevChapter and
			// nextChapter.
			activity.populatePages();
		}
	}
	/**
	 * Requests one page of comments only when clear is set or page is positive and differs from
	 * commentPage. For example with commentPage 1, a call for page 1 without clear does nothing,
	 * while page 2 sends a request; clear empties the adapter first so the list starts over.
	 */
	private void loadCommentPage(String id, int page, boolean clear)
	{
		if (clear || (page > 0 && this.commentPage != page)) {
			if (commentAdapter == null) {
				commentAdapter = new CommentAdapter(this, R.layout.list_comic_comment);
			}
			
			if (commentAdapter != null && clear) {
				commentAdapter.clear();
			}
			// commentPage is updated before the request is sent, so a repeated call for the same
			// page while it is in flight is ignored by the guard above.
			this.commentPage = page;
			
			RequestParams params = new RequestParams();
			params.put("page", String.valueOf(commentPage));
			String url = "https://api.comics.example/v1/chapters/{id}/comments".replace("{id}", id);
			// ChapterPagesHandler receives the reply; appendComments is the entry point it can use
			// to add the results.
			commentRequest = RequestFactory.createRequest(url, params, new ChapterPagesHandler(this));
		}
	}
	
	/**
	 * Adds each element of json as a Comment; an element that fails to parse is printed and
	 * skipped, so the others still appear. Nothing happens before the adapter exists or for a null
	 * or empty array.
	 */
	private void addCommentsFromJson(JSONArray json)
	{
		if (commentAdapter != null && json != null && json.length() > 0) {
			for (int i = 0; i < json.length(); i++) {
				try {
					Comment cmt = new Comment();
					cmt.populate(json.getJSONObject(i));
					
					commentAdapter.add(cmt);
					commentAdapter.notifyDataSetChanged();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}
	/**
	 * Turns the sample layout into the full chapter after a purchase. populatePages ends the
	 * sample with purchase, extras and chapter list tabs, and the three removals take those
	 * trailing tabs away; then pages from index 5 on are appended, extras and list are re-added,
	 * and the pager jumps to index 5. For a 12-page chapter this appends pages 6 to 12 and selects
	 * page 6.
	 */
	public static void showDownloadedPages(com.raltevo.activity.ChapterActivity activity)
	{
	    activity.pagerAdapter.removeLastTab();
	    activity.pagerAdapter.removeLastTab();
	    activity.pagerAdapter.removeLastTab();

	    // optionsMenu is null until onCreateOptionsMenu has run; the exception is printed and the
	    // rest of the rebuild still happens.
	    try {
	        (activity.optionsMenu.findItem(R.id.action_download)).setVisible(true);
	    } catch (Exception ex) {
	        ex.printStackTrace();
	    }

	    if (activity.chapter.pages != null && !activity.chapter.pages.isEmpty()) {

	        int totalPages = activity.chapter.pages.size(); 

	        if (totalPages > 0) {
	            for (int i = 5; i < totalPages; i++) {
	                Bundle extras = new Bundle();

	                extras.putParcelable("image_object", activity.chapter.pages.get(i));
	                extras.putString("comic_name", activity.chapter.seriesTitle);
	                extras.putString("chapter_number", activity.chapter.getNumber());
	                extras.putString("chapter_permalink_url", activity.chapter.getPermalink());
	                extras.putInt("chapter_page_number", i + 1);

	                // Tab titles use chapter.pageCount as the total, not the size of the pages
	                // list, so the first appended tab reads "6 / " followed by pageCount.
	                activity.pagerAdapter.addTab(String.valueOf(i + 1) + " / " + String.valueOf(activity.chapter.pageCount), ComicPageFragment.class, extras);
	            }

	            // Adds extras tab
	            Bundle bonusTab = new Bundle();

	            // Adds comic details information
	            bonusTab.putParcelable("comic_detail", activity.chapter);
	            bonusTab.putParcelable("prev_comic_detail", activity.prevChapter);
	            bonusTab.putParcelable("next_comic_detail", activity.nextChapter);

	            activity.pagerAdapter.addTab(activity.getString(R.string.title_extras), ChapterLastPagesFragment.class, bonusTab);

	            // Adds comic chapter list information
	            if (!activity.chapter.seriesId.isEmpty()) {
	                Bundle chapterListTab = new Bundle();
	                chapterListTab.putParcelable("comic_detail", activity.chapter);

	                activity.pagerAdapter.addTab(activity.getString(R.string.comic_series), ChapterListFragment.class, chapterListTab);
	            }

	            // Index 5 is the first page that the sample did not show.
	            activity.viewPager.setCurrentItem(5);
	        }
	    }

	    // Marking the chapter bought makes isLandscape true, so the next menu build hides the buy
	    // item and allows download.
	    activity.chapter.isBought = true;
	}
	
	/**
	 * Subscribes the user to this chapter's series unless a subscription is already running or the
	 * comic is already bookmarked, in which case only an alert is shown.
	 */
	public final void subscribeComic()
	{
		if (chapter != null && !subscribing) {
			if (chapter.toComic().bookmarked) {
				showAlert("Subscribe Comic", "You already subscibed to this comic!");
			} else {
				RequestParams params = new RequestParams();
				params.put("item_id", chapter.toComic().id);
				// The user id goes into the path and the series id is sent as "item_id";
				// SubscribeComicHandler handles the reply.
				RequestFactory.createAltRequest("https://api.comics.example/v1/users/{id}/subscribe".replace("{id}", "" + Raltevo.currentUser.id), params, new SubscribeComicHandler(this));
			}
		}
	}
	
	/**
	 * Called for each tab change: records the index, sets the return button and system bars for
	 * the tab type, and runs the interstitial counting once.
	 */
	@Override
	public final void onPageSelected(int page) 
	{
		currentPage = page;
		
		Class<?> cls = pagerAdapter.tabs.get(page).fragmentClass;
		
		// Purchase, detail and page tabs have no return button; the extras and chapter list tabs
		// show it.
		if (cls == ComicPurchaseFragment.class || cls == ComicDetailFragment.class || cls == ComicPageFragment.class) {
			fullscreenReturnButton.setVisibility(View.INVISIBLE);
			returnButtonVisible = false;
		} else {
			fullscreenReturnButton.setVisibility(View.VISIBLE);
			returnButtonVisible = true;
		}
		
		// The detail tab clears all system UI flags so the bars stay visible; other tabs schedule
		// a hide after 500 ms unless the bars are already hidden.
		if (cls == ComicDetailFragment.class) {
			viewPager.setSystemUiVisibility(0);
			uiHidden = false;
		} else {
			if (!uiHidden) {
				postHideUi(500);
			}
		}
		
		// Counting applies only to chapters with more than 5 pages, once the reader reaches index
		// 5 or later, and not while the chapter is paid. The stored count goes up by one for each
		// such chapter; when it has reached 2 and the interstitial check passes, the interstitial
		// call runs and the count returns to 0. Starting from 0 this means the third such chapter
		// gets the call.
		if (!adsChecked && Raltevo.appPrefs != null) {
			if (chapter.pageCount > 5 && page >= 5 && !purchasing) {
				if (Raltevo.appPrefs.getAdsChapterCount() >= 2 && interstitialAd.a.a()) {
					interstitialAd.a();
					Raltevo.appPrefs.setAdsChapterCount(0);
				} else {
					Raltevo.appPrefs.setAdsChapterCount(Raltevo.appPrefs.getAdsChapterCount() + 1);
				}
				
				adsChecked = true;
			}
		}
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public final void setListener(ChapterListener listener)
	{
		// The stored listener is read back through getPageState and cleared by prevPage.
		this.pageState = listener;
	}

	/**
	 * The alert has no buttons, so the user dismisses it with back or by tapping outside.
	 */
	public final void showAlert(String title, String message)
	{
		// show alert
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(title).setMessage(message)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.show();
	}
	
	// Keeps the offline page images across configuration changes
	@Override
	public final Object onRetainCustomNonConfigurationInstance()
	{
		// Android asks for this before onDestroy during a configuration change, so the page image
		// array is captured here before onDestroy nulls the static, and onCreate puts it back from
		// getLastCustomNonConfigurationInstance.
		if (offlineMode || hybridMode) {
			return Raltevo.pageImages;
		} else {
			return super.onRetainCustomNonConfigurationInstance();
		}
	}
	
	/**
	 * Opens the comment dialog for chapter id, building it on first use and reusing it afterwards,
	 * then loads the current comment page.
	 */
	public final void showComments(String id)
	{
		if (id != null && !id.equals("")) {
			boolean reset = false;
			final com.raltevo.activity.ChapterActivity activity = this;
			
			// commentChapterId starts as "", so the first call always resets; switching to another
			// chapter restarts at page 1 and clears the list.
			if (!commentChapterId.equals(id)) {
				commentChapterId = id;
				commentPage = 1;
				reset = true;
			}
			
			/* initialize adapter and dialog */
			if (commentAdapter == null) {
				commentAdapter = new CommentAdapter(this, R.layout.list_comic_comment);
			}
			if (commentDialog == null) {
				commentDialog = new Dialog(activity);
				commentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				
				/* Initialize dialog layout */
				
				View dialogLayout = View.inflate(this, R.layout.dialog_read_comic_comment, null);
				// Kept so the comment handlers can reach the dialog's loader through
				// getCommentLoaderWrapper.
				this.commentLoaderWrapper = (RelativeLayout)dialogLayout.findViewById(R.id.loader_wrapper);
				commentDialog.setContentView(dialogLayout);
				
				ListView listview = (ListView)dialogLayout.findViewById(R.id.comment_list);
				listview.setAdapter(commentAdapter);
				// The scroll listener is given the image loader, the list and the chapter id.
				listview.setOnScrollListener(new ChapterScrollListener(this, ImageLoader.getInstance(), false, true, listview, id));
				
				/* Initialize comment input and send button */
				EditText et = (EditText)dialogLayout.findViewById(R.id.comment_entry_input);
				ImageButton btn = (ImageButton)dialogLayout.findViewById(R.id.comment_send_button);
				et.addTextChangedListener(new SearchTextWatcher(activity, btn, et));
				// The send button starts hidden and disabled; SearchTextWatcher gets both the
				// button and the input.
				btn.setVisibility(View.GONE);
				btn.setEnabled(false);
				btn.setOnClickListener(new SearchClickListener(activity, et, id));
								
				// Initialize connection failure notification
				commentFailureLayout = (LinearLayout)dialogLayout.findViewById(R.id.connection_failure_notification);
				// The failure banner starts hidden and showConnectionError slides it in.
				commentFailureLayout.setVisibility(View.GONE);
				commentFailureMessage = (TextView)dialogLayout.findViewById(R.id.notification_message);
						
				// Bind retry button on connection failure
				FontAwesomeButton button_retry = (FontAwesomeButton)dialogLayout.findViewById(R.id.button_retry);
				button_retry.setOnClickListener(new SlideOutNextChapterClickListener(activity, id));
						
				// Bind close button on connection failure
				FontAwesomeButton button_close = (FontAwesomeButton)dialogLayout.findViewById(R.id.button_close);
				button_close.setOnClickListener(new SlideOutHideClickListener(activity));
			}
			
			commentDialog.show();
			
			// Reopening the dialog for the same chapter passes reset false with the same page
			// number, so no new request is sent and the comments already in the adapter are shown.
			loadCommentPage(id, commentPage, reset);
		} else {
			showAlert("Chapter Comment", "No chapter ID provided !");
		}
	}
	
	/**
	 * Removing any pending hide before posting means each call restarts the delay. For example
	 * onResume posts a 1500 ms hide and a page change 200 ms later replaces it with a 500 ms one,
	 * so the bars hide about 700 ms after resume.
	 */
	private void postHideUi(int delay)
	{
		handler.removeCallbacks(hideUiRunnable);
		handler.postDelayed(hideUiRunnable, delay);
	}
	
	/**
	 * Shows or hides the system bars on the pager. Hiding adds LOW_PROFILE and FULLSCREEN to the
	 * default flags; showing uses the defaults alone and schedules an automatic hide after 12000
	 * ms.
	 */
	public final void setSystemUiVisible(boolean visible)
	{
		boolean repost = false;
		int flags = defaultSystemUiFlags;
		
		if (!visible) {
			flags |= View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_FULLSCREEN;
			uiHidden = true;
		} else {
			uiHidden = false;
		}
		
		if (flags == viewPager.getSystemUiVisibility()) {
			repost = true;
		}
		
		// The automatic hide is only scheduled when the bars are being shown.
		if (repost || visible) {
			if (handler != null && visible) {				
                postHideUi(12000);            
			}
		}
		
		// The return button swaps with the bars: it is hidden while bars are visible and shown
		// again on hide, but only when the selected tab wants it.
		if (visible && fullscreenReturnButton.getVisibility() == View.VISIBLE) {
			fullscreenReturnButton.setVisibility(View.INVISIBLE);
		} else if (!visible && fullscreenReturnButton.getVisibility() == View.INVISIBLE && returnButtonVisible) {
			fullscreenReturnButton.setVisibility(View.VISIBLE);
		}
		
		viewPager.setSystemUiVisibility(flags);
	}
	
	@Override
	public final void setBrightness(int step)
	{
		if (viewPager != null) {
			viewPager.setCurrentItem(1, true);
		}
	}
	
	/**
	 * Sends a thumbs-up for id with the user's email hash as token; an empty or whitespace id
	 * shows an alert instead. RatingHandler receives the reply.
	 */
	public final void postThumbsUp(String id)
	{
		if (id != null && !id.trim().equals("")) {
			RequestParams params = new RequestParams();
			params.put("google_token", Raltevo.currentUser.getEmailHash());
			params.put("item_id", id.trim());
			thumbsUpRequest = RequestFactory.createAltRequest("https://api.comics.example/v1/users/thumbsup", params, new RatingHandler(this));
		} else {
			showAlert("Kirim Jempol", "ID dari komik tidak boleh kosong !");
		}
	}
	
	/**
	 * Turning auto-scroll on always hides the bars. Turning it off flips them: with LOW_PROFILE
	 * currently set the bars are shown, otherwise they are hidden.
	 */
	@Override
	public final void setAutoScroll(boolean enabled) {
		boolean isVisible = !enabled && (viewPager.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LOW_PROFILE) != 0;
		setSystemUiVisible(isVisible);
	}
	
	/**
	 * Slides in the failure banner of the comment dialog; before the dialog has been built this
	 * does nothing.
	 */
	public final void showConnectionError()
	{
		if (commentFailureLayout != null) {
			if (commentFailureMessage != null) {
				commentFailureMessage.setText("Internet connection error!");
			}
			
			try {
				Animation anim = AnimationUtils.loadAnimation(this, R.anim.slide_in_top);
				commentFailureLayout.setAnimation(anim);
				anim.setAnimationListener(new ShowOnAnimStartListener(this));
				commentFailureLayout.startAnimation(anim);
			} catch (Exception ex) {
				commentFailureLayout.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Sends the buy request for the current chapter with the user's email hash; PurchaseHandler
	 * receives the result and the handle is stored for onDestroy.
	 */
	@Override
	public final void nextPage()
	{		
		RequestParams params = new RequestParams();
		params.put("item_id", chapter.id);
		params.put("google_token", Raltevo.currentUser.getEmailHash());
		buyRequest = RequestFactory.createAltRequest("https://api.comics.example/v1/users/buy", params, new PurchaseHandler(this));
	}

	@Override
	public final void prevPage()
	{
		// Clears the listener set by setListener.
		this.pageState = null;
	}
	
	/**
	 * Slides in the activity-level failure banner built in onCreate, whose retry and close buttons
	 * use SlideOutClickListener and BackClickListener.
	 */
	public final void showOfflineError()
	{
		if (connectionFailureLayout != null) {
			if (connectionFailureMessage != null) {
				connectionFailureMessage.setText("Internet connection error!");
			}
			
			try {
				Animation anim = AnimationUtils.loadAnimation(this, R.anim.slide_in_top);
				connectionFailureLayout.setAnimation(anim);
				anim.setAnimationListener(new ViewShowListener(this));
				connectionFailureLayout.startAnimation(anim);
			} catch (Exception ex) {
				if (connectionFailureLayout != null) {
					connectionFailureLayout.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	/**
	 * Fetches the chapter details with cover sizes taken from string resources; ProgressHandler
	 * receives the reply. The request is skipped while chapterRequested is true.
	 */
	public final void loadChapter()
	{
		if (!chapterRequested) {
			RequestParams params = new RequestParams();
			String ch = getString(R.string.comic_cover_height);
						
			params.put("cover_width", getString(R.string.comic_cover_width));
			params.put("cover_height", ch);
			params.put("comic_id", chapter.id);
			params.put("google_token", Raltevo.currentUser.getEmailHash());
			String url = "https://api.comics.example/v1/chapters/{id}".replace("{id}", chapter.id);
			
			chapterRequest = RequestFactory.createRequest(url, params, new ProgressHandler(this));
		}
	}
	
	@Override
	public final Chapter getChapter() {
		return this.chapter;
	}
	
	/**
	 * Starts saving the chapter's pages through OfflineChapterLoader with DownloadErrorCallback
	 * for failures; it needs the page list to be loaded first, and shows an alert otherwise.
	 */
	public final void downloadChapter()
	{
		if (chapter != null) {
			if (chapter.pages != null && !chapter.pages.isEmpty()) {
				OfflineChapterLoader.fetchChapterPages(this, chapter, false, new DownloadErrorCallback(this));
			} else {
				showAlert("Download Comic Chapter", "Please wait while comic chapter pages info is loaded in background !");
			}
		} else {
			showAlert("Download Comic Chapter", "Comic Chapter not found !");
		}
	}
	
	/**
	 * Returns offlinePages, which is true once the pages come from local data.
	 */
	@Override
	public final boolean isDownloaded() {
		return offlinePages;
	}

	/**
	 * Returns whether the chapter is bought, or downloadEnabled when there is no chapter;
	 * onCreateOptionsMenu and the buy action combine it with purchasing to mean "paid and not
	 * bought".
	 */
	@Override
	public final boolean isLandscape()
	{	
		if (chapter != null) {
			return chapter.isBought;
		} else {
			return downloadEnabled;
		}
	}
	
	/**
	 * Returns purchasing, so a chapter is locked while it is paid, even once it is bought.
	 */
	@Override
	public final boolean isLocked()
	{
		return purchasing;
	}
	
	@Override
	public final String getSeriesChapterListData()
	{
		return seriesChapterListData;
	}

	@Override
	public void onConfigurationChanged(Configuration c) {
		super.onConfigurationChanged(c);
		
		if (adView != null && !purchasing && "3679".equals("all")) {
			adView.setLayoutParams(
				new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 
					LinearLayout.LayoutParams.WRAP_CONTENT
				)
			);
			adView.requestLayout();
			adView.loadAd(buildAdRequest());
		}
	}
	
	/*
	 * Activity Events
	 * 
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Sets up views and listeners, then chooses where the chapter comes from: a restored
		// bundle, an offline chapter extra, or online chapter data. Without a bundle or intent, or
		// with a bundle that holds no chapter, the activity finishes. It then sets up ads and
		// titles, fetches the series data when needed and registers the page broadcast receiver.
		super.onCreate(savedInstanceState);
		
		// Animate slide to left
        this.overridePendingTransition(R.anim.slide_in_left, android.R.anim.fade_out);
		/* Inflate activity */
		rootLayout = (FrameLayout)FrameLayout.inflate(this, R.layout.activity_read_comic, null);
        setContentView(rootLayout);
		
		// getActionBar exists only from Honeycomb on, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
		
		/* Initialize all activity dependencies */
				
		if (Raltevo.userStore == null) {
			// The secure preferences store is created once and shared through Raltevo.
			Raltevo.userStore = new SecurePreferences(getApplicationContext());
		}
		
		coverImage = (ImageView)rootLayout.findViewById(R.id.comic_cover_image);
		loaderWrapper = (LinearLayout)rootLayout.findViewById(R.id.read_comic_loader_wrapper);
		comicTitle = (TextView)rootLayout.findViewById(R.id.comic_title);
		chapterTitle = (TextView)rootLayout.findViewById(R.id.comic_chapter_title);
		comicAuthor = (TextView)rootLayout.findViewById(R.id.comic_author);
		loadingProgress = (ProgressBar)rootLayout.findViewById(R.id.comic_loading_progress);
		loadingText = (TextView)rootLayout.findViewById(R.id.comic_loading_text);
		View viewPagerStrip = (View)rootLayout.findViewById(R.id.comic_view_pager_title_strip);
		viewPager = (ReadChapterViewPager)rootLayout.findViewById(R.id.comic_view_pager);
		pagerAdapter = new ViewPagerTabAdapter(this, viewPager);
		viewPager.setOnPageChangeListener(this);
		// When page buffering is off the pager keeps only one page on each side in memory.
		if (viewPager != null && Raltevo.appPrefs != null) {
			if (!Raltevo.appPrefs.isBufferingComicPage()) {
				viewPager.setOffscreenPageLimit(1);
			}
		}
				
		// Tapping the title strip toggles the system bars through ChapterToggleUiClickListener.
		viewPagerStrip.setOnClickListener(new ChapterToggleUiClickListener(this));
		
		fullscreenReturnButton = (ImageButton)rootLayout.findViewById(R.id.return_from_fullscreen);
		fullscreenReturnButton.setOnClickListener(new ToggleUiAndCancelClickListener(this));
		
		if (coverImage != null) {
			coverImage.setVisibility(View.VISIBLE);
		}
		// Loader and cover stay visible and the pager hidden until pages are bound; hideOverlays
		// reverses this.
		loaderWrapper.setVisibility(View.VISIBLE);
		viewPager.setVisibility(View.GONE);
		
		/* Bind connecion failure notification */
		connectionFailureLayout = (LinearLayout)rootLayout.findViewById(R.id.connection_failure_notification);
		connectionFailureLayout.setVisibility(View.GONE);
		connectionFailureMessage = (TextView)rootLayout.findViewById(R.id.notification_message);
		
		/* Bind retry button on connection failure */
		FontAwesomeButton button_retry = (FontAwesomeButton)findViewById(R.id.button_retry);
		button_retry.setOnClickListener(new SlideOutClickListener(this));
		
		/* Bind close button on connection failure */
		FontAwesomeButton button_close = (FontAwesomeButton)findViewById(R.id.button_close);
		button_close.setOnClickListener(new BackClickListener(this));

		// ActionBarVisibilityListener reacts to changes of the system UI visibility on the decor
		// view.
		getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new ActionBarVisibilityListener(this));

		// Check for rotate instance
		PageImages[] pageImages = (PageImages[])getLastCustomNonConfigurationInstance();

		// An empty retained array is ignored so it does not replace the current static.
		if (pageImages != null && pageImages.length > 0) {
			Raltevo.pageImages = pageImages;	
		}

		Intent intent = getIntent();
		
		// Recreation path: every value read here was written under the same key in
		// onSaveInstanceState.
		if (savedInstanceState != null) {		
		    audioDialogShown = savedInstanceState.getBoolean("is_audio_dialog_showed", false);
		    audioPermitted = savedInstanceState.getBoolean("is_audio_permitted", false);
			invokedFromNotification = savedInstanceState.getBoolean("is_invoked_from_notification", false);
			adsChecked = savedInstanceState.getBoolean("ads_visibility_checked", false);
			
			chapter = savedInstanceState.getParcelable("comic_detail");
			
			if (chapter != null) {				
				prevChapter = savedInstanceState.getParcelable("prev_comic_detail");
				nextChapter = savedInstanceState.getParcelable("next_comic_detail");
				
				comicTitle.setText(chapter.seriesTitle + "\n#" + chapter.getNumber());
				chapterTitle.setText(chapter.title);
				comicAuthor.setText("by " + chapter.authorName);
				
				ImageLoader.getInstance().displayImage(chapter.thumbnailImage, coverImage, Raltevo.displayOptions);
				
				// When pages or page images are already known the pager is shown at once, without
				// the cover and loader.
				if ((chapter.pages != null && !chapter.pages.isEmpty()) || ((Raltevo.pageImages != null && Raltevo.pageImages.length > 0))) {
					if (coverImage != null) {
						coverImage.setVisibility(View.GONE);
					}
					if (loaderWrapper != null) {
						loaderWrapper.setVisibility(View.GONE);
					}
					if (viewPager != null) {
						viewPager.setVisibility(View.VISIBLE);
					}
				}
				
				resultData = savedInstanceState.getString("result_data", "");
				offlineMode = savedInstanceState.getBoolean("offline_mode", false);
				hybridMode = savedInstanceState.getBoolean("hybrid_mode", false);
				purchasing = savedInstanceState.getBoolean("is_purchasing", false);
				// A non-empty price overrides the saved flag: "0" gives false and any other value,
				// such as "5000", gives true; an empty or null price keeps the saved flag.
				if (chapter.price != null && !chapter.price.trim().isEmpty()) {
					purchasing = !chapter.price.equals("0");
				}
				commentChapterId = savedInstanceState.getString("comment_chapter", "");
				commentPage = savedInstanceState.getInt("comment_page", 1);
				currentPage = savedInstanceState.getInt("chapter_current_page", 0);
				boolean showCommentDialog = savedInstanceState.getBoolean("show_comment_dialog", false);
				
				// Restored comments get a new adapter; if the JSON does not parse the adapter
				// stays empty.
				if (resultData != null && !resultData.trim().equals("")) {
					// Instantiates object
					try {
						commentAdapter = new CommentAdapter(this, R.layout.list_comic_comment);
						JSONArray json = new JSONArray(resultData);
						
						addCommentsFromJson(json);
					} catch (Exception ex) {

					}
				}

				seriesChapterListData = savedInstanceState.getString("series_chapter_list_data", "");

				/* Display pages loaded offline */
				
				if (offlineMode) {
					if (Raltevo.pageImages != null && Raltevo.pageImages.length > 0) {
						offlinePages = true;
						
						loadCachedPages();
						
						if (viewPager != null) {
							// The saved index is applied only if it is within the rebuilt tabs.
							if ((pagerAdapter != null) && (currentPage < pagerAdapter.tabs.size())) {
								viewPager.setCurrentItem(currentPage);
							}
						}
						
						if (Raltevo.pendingMessage != null && !Raltevo.pendingMessage.trim().equals("")) {
							String mediaUrl = Raltevo.pendingMessage;
							boolean loop = chapter.loopSound;
							
						}
					} else {
						StorageSettings settings = Raltevo.storageSettings;
						// The folder comes from the series title and the file name from "#", the
						// chapter number and title, with ".", ",", ":", "/" and "\" replaced by
						// spaces and the ends trimmed. For example series "A.B", number "3", title
						// "X: Y" gives folder "Mnc/A B/" on external storage and file "#3 X
						// Y.ngj".
						String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Mnc/" + chapter.seriesTitle.replace(".", " ").replace(",", " ").replace(":", " ").replace("/", " ").replace("\\", " ").trim() + "/";
						
						String filePath = folderPath + "#" + chapter.getNumber().trim() + " " + chapter.title.replace(".", " ").replace(",", " ").replace(":", " ").replace("/", " ").replace("\\", " ").trim() + ".ngj";
						
						Toast.makeText(this, "Restoring your offline comic chapter pages...", Toast.LENGTH_LONG).show();
						
						if (OfflineChapterLoader.fileExists(filePath)) {
							OfflineChapterLoader.openChapter(this, filePath, new OfflineReaderCallback(this), false);
						} else {
							// An offline chapter whose file is gone cannot be shown, so the
							// activity closes.
							finish();
						}
						
					}
				} else {
					if (hybridMode) {
						// Hybrid recreation reopens the file only when the image array is missing
						// or its length differs from the page list; otherwise the images in memory
						// are used.
						if (!(Raltevo.pageImages != null && chapter.pages != null && Raltevo.pageImages.length == chapter.pages.size())) {
							StorageSettings settings = Raltevo.storageSettings;
							String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Mnc/" + chapter.seriesTitle.replace(".", " ").replace(",", " ").replace(":", " ").replace("/", " ").replace("\\", " ").trim() + "/";
							String filePath;
							
							// Files named with the title alone are renamed to the "#number title"
							// form, so later lookups use only that name.
							filePath = folderPath + chapter.title.replace(".", " ").replace(",", " ").replace(":", " ").replace("/", " ").replace("\\", " ").trim() + ".ngj";
							
							if (OfflineChapterLoader.fileExists(filePath)) {
								File file = new File(folderPath + "#" + chapter.getNumber().trim() + " " + chapter.title.replace(".", " ").replace(",", " ").replace(":", " ").replace("/", " ").replace("\\", " ").trim() + ".ngj");
								File oldFile = new File(filePath);
								oldFile.renameTo(file);
								filePath = folderPath + "#" + chapter.getNumber().trim() + " " + chapter.title.replace(".", " ").replace(",", " ").replace(":", " ").replace("/", " ").replace("\\", " ").trim() + ".ngj";
							} else {
								filePath = folderPath + "#" + chapter.getNumber().trim() + " " + chapter.title.replace(".", " ").replace(",", " ").replace(":", " ").replace("/", " ").replace("\\", " ").trim() + ".ngj";
							}
							
							Toast.makeText(this, "Restoring your offline comic chapter pages...", Toast.LENGTH_LONG).show();
							
							if (OfflineChapterLoader.fileExists(filePath)) {
								OfflineChapterLoader.openChapter(this, filePath, new OfflineChapterCallback(this), false);
							} else {
								// If the local file is gone the chapter is loaded from the
								// network.
								loadChapter();
							}
						} else {
							offlinePages = true;
							loadOfflinePages();
							
							if (viewPager != null) {
								if ((pagerAdapter != null) && (currentPage < pagerAdapter.tabs.size())) {
									viewPager.setCurrentItem(currentPage);
								}
							}
							
							if (Raltevo.pendingMessage != null && !Raltevo.pendingMessage.trim().equals("")) {
								String mediaUrl = Raltevo.pendingMessage;
								boolean loop = chapter.loopSound;
								
							}
						}
					} else if (chapter.pages != null && !chapter.pages.isEmpty()) {
						populatePages();
					} else {
						/* Wait until comic information populated from internet, and than bind pages */
						loadChapter();
					}
					
					// The comment dialog is reopened only on the online and hybrid paths.
					if (showCommentDialog) {
						showComments(commentChapterId);
					}
				}
			} else {
				finish();
			}
		} else if (intent != null) {
			invokedFromNotification = intent.getBooleanExtra("is_invoked_from_notification", false);
			
			// A "comic_offline" extra opens the chapter fully offline: it is never treated as
			// paid, and its tabs come from the images already in Raltevo.pageImages.
			Chapter offlineChapter = intent.getParcelableExtra("comic_offline");
			
			if (offlineChapter != null) {
				comicTitle.setText(offlineChapter.seriesTitle + "\n#" + offlineChapter.getNumber());
				chapterTitle.setText(offlineChapter.title);
				comicAuthor.setText("by " + offlineChapter.authorName);
				
				if (coverImage != null) {
					coverImage.setVisibility(View.GONE);
				}
				if (loaderWrapper != null) {
					loaderWrapper.setVisibility(View.GONE);
				}
				if (viewPager != null) {
					viewPager.setVisibility(View.VISIBLE);
				}
				
				offlineMode = true;
				chapter = offlineChapter;
				purchasing = false;
				offlinePages = true;
				
				loadCachedPages();
				
				if (Raltevo.pendingMessage != null && !Raltevo.pendingMessage.trim().equals("")) {
					String mediaUrl = Raltevo.pendingMessage;
					boolean loop = chapter.loopSound;
					
				}
			} else {
				offlineMode = false;
				
				// An online chapter comes from "comic_data"; it counts as paid unless its price is
				// exactly "0".
				Chapter comicDetail = intent.getParcelableExtra("comic_data");
				
				chapter = comicDetail;
				
				comicTitle.setText(chapter.seriesTitle + "\n#" + chapter.getNumber());
				chapterTitle.setText(chapter.title);
				comicAuthor.setText("by " + chapter.authorName);
				ImageLoader.getInstance().displayImage(chapter.thumbnailImage, coverImage, Raltevo.displayOptions);
				
				purchasing = !chapter.price.equals("0");
				
				StorageSettings settings = Raltevo.storageSettings;
				String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Mnc/" + chapter.seriesTitle.replace(".", " ").replace(",", " ").replace(":", " ").replace("/", " ").replace("\\", " ").trim() + "/";
				String filePath;
					
				// Looks up a file under the title-only name first and renames it to the "#number
				// title" form when found, as in the recreation path.
				filePath = folderPath + chapter.title.replace(".", " ").replace(",", " ").replace(":", " ").replace("/", " ").replace("\\", " ").trim() + ".ngj";
					
				if (OfflineChapterLoader.fileExists(filePath)) {
					File file = new File(folderPath + "#" + chapter.getNumber().trim() + " " + chapter.title.replace(".", " ").replace(",", " ").replace(":", " ").replace("/", " ").replace("\\", " ").trim() + ".ngj");
					File oldFile = new File(filePath);
					oldFile.renameTo(file);
					filePath = folderPath + "#" + chapter.getNumber().trim() + " " + chapter.title.replace(".", " ").replace(",", " ").replace(":", " ").replace("/", " ").replace("\\", " ").trim() + ".ngj";
				} else {
					filePath = folderPath + "#" + chapter.getNumber().trim() + " " + chapter.title.replace(".", " ").replace(",", " ").replace(":", " ").replace("/", " ").replace("\\", " ").trim() + ".ngj";
				}
					
				// A saved file means the chapter was downloaded, so hybrid mode reads pages from
				// it with OfflinePreloadCallback; otherwise the chapter is fetched.
				if (OfflineChapterLoader.fileExists(filePath)) {
					hybridMode = true;
					OfflineChapterLoader.openChapter(this, filePath, new OfflinePreloadCallback(this), false);
				} else {
					loadChapter();
				}
			}
		} else {			
			finish();
		}
		
		// The interstitial is built and loaded on every path; onPageSelected decides whether it is
		// used.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
		
		adView = (AdView)rootLayout.findViewById(R.id.adView);
		
		if (purchasing == false && "3679".equals("all"))
		{
			if (chapter != null && chapter.displayAd) {
				adView.setVisibility(View.VISIBLE);
				adView.loadAd(buildAdRequest());
			} else {
				adView.setVisibility(View.GONE);
			}
		}
		else
		{
			adView.setVisibility(View.GONE);
		}

		// Any exception here, such as no action bar, leaves the titles and the ad listener unset
		// without stopping onCreate.
		try {
			if (!chapter.seriesTitle.trim().isEmpty()) {
				getActionBar().setTitle(chapter.seriesTitle);
			} else {
				getActionBar().setTitle("Chapter");
			}
			getActionBar().setSubtitle("#" + chapter.getNumber());
			
			if (interstitialAd != null && chapter != null) {
				// AdViewedListener is given this chapter's id.
				interstitialAd.a(new AdViewedListener(ChapterActivity.this, chapter.id));
			}
		} catch (Exception ex){
			
		}
		
		// Free or bought chapters take downloadEnabled from isBought; while optionsMenu is still
		// null the exception is printed and onCreateOptionsMenu sets the item instead.
		if (!purchasing || chapter.isBought) {
			downloadEnabled = chapter.isBought;
			try {
				if (downloadEnabled) {
					MenuItem downloadButton = optionsMenu.findItem(R.id.action_download);
					downloadButton.setVisible(true);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		
		// Series data is fetched only when none was restored and loading is not skipped; an
		// earlier series request is cancelled first so only one handler delivers data.
		if ((seriesChapterListData == null || seriesChapterListData.trim().isEmpty()) && !skipSeriesLoad) {
		    RequestParams params = new RequestParams();
		    
		    if (seriesRequest != null) {
		        seriesRequest.cancel(this, true);
		        seriesRequest = null;
		    }
		    
		    seriesRequest = RequestFactory.createRequest("https://api.comics.example/v1/series/{id}".replace("{id}", chapter.seriesId), params, new ChapterStateHandler(this));
		}
		
		// Listen for current page broadcasts
		IntentFilter filter = new IntentFilter("bookread_current_page_broadcast");
		// PageProgressReceiver listens for the current-page broadcast through the local broadcast
		// manager and is unregistered in onDestroy.
		pageReceiver = new PageProgressReceiver(this, (byte) 0);
		LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(pageReceiver, filter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Menu items are set from the current state; a later rebuild of the menu applies the same
		// rules again.
		getMenuInflater().inflate(R.menu.read_comic, menu);
		optionsMenu = menu;
		
		// Online: reading as a book is hidden, and thumbs-up, comment, download and other-chapter
		// appear only once the page list is loaded. In offline mode this block is skipped and
		// those items keep their resource defaults.
		if (offlineMode == false) {
			MenuItem readAsBook = (optionsMenu.findItem(R.id.action_bookread));
			readAsBook.setVisible(false);
			
			if (chapter != null && chapter.pages != null && !chapter.pages.isEmpty()) {
				(optionsMenu.findItem(R.id.action_thumbsup)).setVisible(true);
				(optionsMenu.findItem(R.id.action_comment)).setVisible(true);
				(optionsMenu.findItem(R.id.action_download)).setVisible(true);
				(optionsMenu.findItem(R.id.action_other_chapter)).setVisible(true);
			} else {
				(optionsMenu.findItem(R.id.action_thumbsup)).setVisible(false);
				(optionsMenu.findItem(R.id.action_comment)).setVisible(false);
				(optionsMenu.findItem(R.id.action_download)).setVisible(false);
				(optionsMenu.findItem(R.id.action_other_chapter)).setVisible(false);
			}
		}
		
		// Download is hidden for local pages and for chapters that are paid and not bought, even
		// if the block above showed it.
		if (offlinePages || (this.purchasing && !isLandscape())) {
			(optionsMenu.findItem(R.id.action_download)).setVisible(false);
		}
		
		// Buy is visible only for a paid chapter that is not bought.
		if (this.purchasing && !isLandscape()) {
			(optionsMenu.findItem(R.id.action_buy)).setVisible(true);
		} else {
			(optionsMenu.findItem(R.id.action_buy)).setVisible(false);
		}
		
		if (chapter != null) {
			// One-shot series have no other chapters, so subscribe and other-chapter are hidden.
			if (chapter.seriesType != null && chapter.seriesType.equals("oneshot")) {
				(optionsMenu.findItem(R.id.action_subscribe_comic)).setVisible(false);
				(optionsMenu.findItem(R.id.action_other_chapter)).setVisible(false);
			}
		}
		
		(optionsMenu.findItem(R.id.menu_item_share_chaton)).setVisible(false);		
		
		return true;
	}
	
	@Override
	public void onDestroy()
	{		
		// Unregisters the receiver, cancels every stored request and dismisses the dialog, so no
		// handler or window outlives the activity.
		if (pageReceiver != null) {
			LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(pageReceiver);
			pageReceiver = null;
		}
		if (chapterRequest != null) {
			chapterRequest.cancel(this, true);
		}
		if (commentRequest != null) {
			commentRequest.cancel(this, true);
		}
		if (postCommentRequest != null) {
			postCommentRequest.cancel(this, true);
		}
		if (thumbsUpRequest != null) {
			thumbsUpRequest.cancel(this, true);
		}
		if (buyRequest != null) {
			buyRequest.cancel(this, true);
		}
		if (seriesRequest != null) {
			seriesRequest.cancel(this, true);
		}
		if (commentDialog != null && commentDialog.isShowing()) {
			commentDialog.dismiss();
		}
		
		// The shared page images are dropped when the activity leaves offline or hybrid mode,
		// except while OfflineChapterLoader is still loading. On rotation the array was already
		// handed to onRetainCustomNonConfigurationInstance, so onCreate can restore it.
		if (!OfflineChapterLoader.loadingOffline && (offlineMode || hybridMode)) {
			Raltevo.pageImages = null;
		}
		
		ImageLoader.getInstance().stop();
		System.gc();
		
		super.onDestroy();
	}  
  
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent e) 
	{
        // Back opens the launcher first when the reader was started from a notification, then
        // finishes; super still receives the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (invokedFromNotification) {
            	startActivity(new Intent(this, LauncherActivity.class));
            }
            
            finish();
        }
         
        return super.onKeyDown(keyCode, e);
	}
	
	/**
	 * Handles menu actions; every branch except home also passes the item to super.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();
		
		if (id == android.R.id.home) {
			if (invokedFromNotification) {
            	startActivity(new Intent(this, LauncherActivity.class));
            }
			
			finish();
			return true;
		} else if (id == R.id.action_comment) {
			this.showComments(chapter.id);
		} else if (id == R.id.action_thumbsup) {
			this.postThumbsUp(chapter.id);
		} else if (id == R.id.action_bookread) {
			// Screen diagonal in inches is sqrt((width/xdpi)^2 + (height/ydpi)^2). For 720 by 1280
			// pixels at 320 dpi that is sqrt(2.25^2 + 4^2), about 4.59, which is below 5, so a
			// warning with OpenChapterBookClickListener is shown instead of opening the book view.
			boolean isSmallDevice = false;
			
			try {
				DisplayMetrics dm = new DisplayMetrics();
			    getWindowManager().getDefaultDisplay().getMetrics(dm);
			    float x = dm.widthPixels/dm.xdpi;
			    float y = dm.heightPixels/dm.ydpi;
			    double screenInches = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
			    
			    if (screenInches < 5) {
			    	isSmallDevice = true;
			    }
			} catch (Exception ex) {
				
			}
			
			if (isSmallDevice) {
				OpenChapterBookClickListener listener = new OpenChapterBookClickListener(this);
				// show alert
				new AlertDialog.Builder(this)
				.setTitle("Read Chapter as a Book")
				.setMessage("Your screen is below 5\", you probably will not feel comfortable with this view mode !")
				.setNeutralButton("Okay, I got it", listener)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.show();
			} else {
				// The book view gets the current tab index and the chapter under the same
				// "comic_offline" key that this activity reads.
				Intent intent = new Intent(this, ChapterBookActivity.class);
				intent.putExtra("bookread_current_page", currentPage);
				intent.putExtra("comic_offline", chapter);
				startActivity(intent);
			}
		} else if (id == R.id.action_download) {
			downloadChapter();
		} else if (id == R.id.action_buy) {
			// Index 5 is the purchase tab when the sample holds five pages; the jump needs more
			// than 5 tabs.
			if (purchasing && !isLandscape() && viewPager != null && pagerAdapter != null && pagerAdapter.tabs.size() > 5) {
				viewPager.setCurrentItem(5, true);
			}
		} else if (id == R.id.action_goto_comic) {
			if (chapter != null) {
				Intent intent = new Intent(this, ComicActivity.class);
				intent.putExtra("series_data", chapter.toComic());
				startActivity(intent);
			}
		} else if (id == R.id.action_subscribe_comic) {
			this.subscribeComic();
		} else if (id == R.id.action_other_chapter) {
			// The last tab is the chapter list when the series id is set; the jump needs more than
			// one tab.
			if (viewPager != null && pagerAdapter != null && pagerAdapter.tabs.size() > 1) {
				int pageNumber = pagerAdapter.tabs.size() - 1;
				viewPager.setCurrentItem(pageNumber, true);
			}
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		if (adView != null && !purchasing && "3679".equals("all")) {
			adView.pause();
		}
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// Each resume schedules the bars to hide after 1500 ms.
		postHideUi(1500);
		
		if (adView != null && !purchasing && "3679".equals("all")) {
			adView.resume();
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState)
	{
		super.onSaveInstanceState(savedInstanceState);
		
		// The tabs themselves are not saved; onCreate rebuilds them from these values and selects
		// chapter_current_page again.
		savedInstanceState.putString("result_data", resultData);
		savedInstanceState.putParcelable("comic_detail", chapter);
		savedInstanceState.putBoolean("offline_mode", offlineMode);
		savedInstanceState.putBoolean("hybrid_mode", hybridMode);
		savedInstanceState.putBoolean("is_purchasing", purchasing);
		savedInstanceState.putString("comment_chapter", commentChapterId);
		savedInstanceState.putInt("comment_page", commentPage);
		// The dialog is saved only as a flag; onCreate reopens it for commentChapterId on the
		// online and hybrid paths.
		savedInstanceState.putBoolean("show_comment_dialog", (commentDialog != null && commentDialog.isShowing()));
		// A null series list is saved as "", which onCreate treats as missing and fetches again.
		savedInstanceState.putString("series_chapter_list_data", seriesChapterListData != null ? seriesChapterListData : "");
		savedInstanceState.putInt("chapter_current_page", currentPage);
		savedInstanceState.putBoolean("ads_visibility_checked", adsChecked);
		savedInstanceState.putParcelable("prev_comic_detail", prevChapter);
		savedInstanceState.putParcelable("next_comic_detail", nextChapter);
		savedInstanceState.putBoolean("is_invoked_from_notification", invokedFromNotification);
		savedInstanceState.putBoolean("is_audio_dialog_showed", audioDialogShown);
		savedInstanceState.putBoolean("is_audio_permitted", audioPermitted);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// ActivityTracker is told of each start and stop of this activity.
		ActivityTracker.getInstance((Context) this).activityStart(this);
	}
	
	@Override
	protected void onStop() {
		
		if (adView != null && !purchasing && "3679".equals("all")) {
			adView.destroy();
		}
		
		super.onStop();
		ActivityTracker.getInstance((Context) this).activityStop(this);
	}
	
	/**
	 * Makes the pager visible and animates the cover down and the loader up, each with its own
	 * animation listener.
	 */
	private void hideOverlays()
	{
		if (viewPager != null) {
			if (!viewPager.isShown()) {
				viewPager.setVisibility(View.VISIBLE);
			}
		}
		
		if (coverImage != null) {
			if (coverImage.isShown()) {
				try {
					Animation anim = AnimationUtils.loadAnimation(this, R.anim.hide_to_bottom);
					coverImage.setAnimation(anim);
					anim.setAnimationListener(new ShowHideOnAnimStartListener(this));
					coverImage.startAnimation(anim);
				} catch (Exception ex) {
					if (coverImage != null) {
						coverImage.setVisibility(View.GONE);
					}
				}
			}
		}

		if (loaderWrapper != null) {
			if (loaderWrapper.isShown()) {
				try {
					Animation anim = AnimationUtils.loadAnimation(this, R.anim.hide_to_top);
					loaderWrapper.setAnimation(anim);
					anim.setAnimationListener(new ShowHideOnAnimStartListenerTwo(this));
					loaderWrapper.startAnimation(anim);
				} catch (Exception ex) {
					if (loaderWrapper != null) {
						loaderWrapper.setVisibility(View.GONE);
					}
				}
			}
		}
	}
	
	/**
	 * Rebuilds all tabs from chapter.pages, clearing the adapter first so a second bind does not
	 * add the pages twice.
	 */
	private void populatePages()
	{
		if (chapter != null && chapter.pages != null && !chapter.pages.isEmpty()) {
			
			int totalPages = chapter.pages.size();
			pagerAdapter.tabs.clear();
			pagerAdapter.notifyDataSetChanged();
			if (totalPages > 0) {
				// True only when the chapter is paid and not bought. Then the first min(5, total)
				// pages form a sample, followed by purchase, extras and chapter list tabs; for 12
				// pages that is pages at 0 to 4, purchase at 5, extras at 6 and the list at 7.
				if ((purchasing == true) && !(purchasing == true && chapter.isBought)) {
					int renderPages = totalPages >= 5 ? 5 : totalPages;
					
					// Adds first 5 pages as "free sample"
					for (int i = 0; i < renderPages; i++) {
						Bundle extras = new Bundle();
						
						extras.putParcelable("image_object", chapter.pages.get(i));
						extras.putString("comic_name", chapter.seriesTitle);
						extras.putString("chapter_number", chapter.getNumber());
						extras.putString("chapter_permalink_url", chapter.getPermalink());
						extras.putInt("chapter_page_number", i + 1);
						
						pagerAdapter.addTab(String.valueOf(i + 1) + " / " + String.valueOf(chapter.pageCount), ComicPageFragment.class, extras);
					}

					Bundle purchaseTab = new Bundle();
					pagerAdapter.addTab(getString(R.string.comic_purchase), ComicPurchaseFragment.class, purchaseTab);
					
					// Adds extras tab
					Bundle bonusTab = new Bundle();
					
					// Adds comic details information
					bonusTab.putParcelable("comic_detail", chapter);
					bonusTab.putParcelable("prev_comic_detail", prevChapter);
					bonusTab.putParcelable("next_comic_detail", nextChapter);
					
					pagerAdapter.addTab(getString(R.string.title_extras), ChapterLastPagesFragment.class, bonusTab);
					
					// Adds comic chapter list information
					if (!chapter.seriesId.isEmpty()) {
						Bundle chapterListTab = new Bundle();
						chapterListTab.putParcelable("comic_detail", chapter);
						
						pagerAdapter.addTab(getString(R.string.title_chapter_list), ChapterListFragment.class, chapterListTab);
					}
					
				} else {
					// Free or bought chapters get every page, then extras and, when the series id
					// is set, the chapter list; 12 pages give 14 tabs.
					for (int i = 0; i < totalPages; i++) {
						Bundle extras = new Bundle();
						
						extras.putParcelable("image_object", chapter.pages.get(i));
						extras.putString("comic_name", chapter.seriesTitle);
						extras.putString("chapter_number", chapter.getNumber());
						extras.putString("chapter_permalink_url", chapter.getPermalink());
						extras.putInt("chapter_page_number", i + 1);
						
						pagerAdapter.addTab(String.valueOf(i + 1) + " / " + String.valueOf(chapter.pageCount), ComicPageFragment.class, extras);
					}
					
					// Adds extras tab
					Bundle bonusTab = new Bundle();
					
					// Adds comic details information
					bonusTab.putParcelable("comic_detail", chapter);
					bonusTab.putParcelable("prev_comic_detail", prevChapter);
					bonusTab.putParcelable("next_comic_detail", nextChapter);
					
					pagerAdapter.addTab(getString(R.string.title_extras), ChapterLastPagesFragment.class, bonusTab);
					
					// Adds comic chapter list information
					if (!chapter.seriesId.isEmpty()) {
						Bundle chapterListTab = new Bundle();
						chapterListTab.putParcelable("comic_detail", chapter);
						
						pagerAdapter.addTab(getString(R.string.title_chapter_list), ChapterListFragment.class, chapterListTab);
					}
				}
				
				// Overlays are removed only when tabs were built.
				this.hideOverlays();
			}
		}
	}
	
	/**
	 * Appends tabs for local pages only when the image array matches the page list in length and
	 * is not empty; there is no extras tab, and each bundle is marked as offline data.
	 */
	private void loadOfflinePages()
	{
		if (chapter != null && chapter.pages != null && Raltevo.pageImages != null) {
			
			int totalPages = chapter.pages.size();
			
			if (totalPages == Raltevo.pageImages.length && totalPages > 0) {
				for (int i = 0; i < totalPages; i++) {
					Bundle extras = new Bundle();
					
					extras.putParcelable("image_object", chapter.pages.get(i));
					extras.putString("comic_name", chapter.seriesTitle);
					extras.putString("chapter_number", chapter.getNumber());
					extras.putString("chapter_permalink_url", chapter.getPermalink());
					extras.putInt("chapter_page_number", i + 1);
					extras.putBoolean("is_offline_data", true);
					
					pagerAdapter.addTab(String.valueOf(i + 1) + " / " + String.valueOf(chapter.pageCount), ComicPageFragment.class, extras);
				}
				
				// Adds comic chapter list information
				if (!chapter.seriesId.isEmpty()) {
					Bundle chapterListTab = new Bundle();
					chapterListTab.putParcelable("comic_detail", chapter);
					
					pagerAdapter.addTab(getString(R.string.title_chapter_list), ChapterListFragment.class, chapterListTab);
				}
				
				this.hideOverlays();
			}
		}
	}

	/**
	 * Builds tabs from Raltevo.pageImages rather than chapter.pages, so it works for chapters
	 * opened only from local data; page labels still use chapter.pageCount.
	 */
	private void loadCachedPages()
	{
		if (Raltevo.pageImages != null) {
			PageImages[] totalPages = Raltevo.pageImages;
			int lengthPages = totalPages.length;
			
			if (lengthPages > 0) {
				for (int i = 0; i < lengthPages; i++) {
					Bundle extras = new Bundle();
					
					extras.putParcelable("image_object", totalPages[i]);
					extras.putString("comic_name", chapter.seriesTitle);
					extras.putString("chapter_number", chapter.getNumber());
					extras.putString("chapter_permalink_url", chapter.getPermalink());
					extras.putInt("chapter_page_number", i + 1);
					extras.putBoolean("is_offline_data", true);
					
					pagerAdapter.addTab(String.valueOf(i + 1) + " / " + String.valueOf(chapter.pageCount), ComicPageFragment.class, extras);
				}
				
				if (!chapter.seriesId.isEmpty()) {
					Bundle chapterListTab = new Bundle();
					chapterListTab.putParcelable("comic_detail", chapter);
					
					pagerAdapter.addTab(getString(R.string.title_chapter_list), ChapterListFragment.class, chapterListTab);
				}
			}
			
			// Overlays are removed even when the array is empty, so the empty pager is shown
			// instead of the loader.
			this.hideOverlays();
		}
	}

	// Accessors used by the reader's listeners and request handlers
	public static LinearLayout getLoaderWrapper(ChapterActivity activity) {
		return activity.loaderWrapper;
	}

	public static RelativeLayout getCommentLoaderWrapper(ChapterActivity activity) {
		return activity.commentLoaderWrapper;
	}

	public static Dialog getCommentDialog(ChapterActivity activity) {
		return activity.commentDialog;
	}

	public static LinearLayout getConnectionFailureLayout(ChapterActivity activity) {
		return activity.connectionFailureLayout;
	}

	public static LinearLayout getCommentFailureLayout(ChapterActivity activity) {
		return activity.commentFailureLayout;
	}

	public static ReadChapterViewPager getViewPager(ChapterActivity activity) {
		return activity.viewPager;
	}

	public static ViewPagerTabAdapter getPagerAdapter(ChapterActivity activity) {
		return activity.pagerAdapter;
	}

	public static int getCurrentPage(ChapterActivity activity) {
		return activity.currentPage;
	}

	/**
	 * Returns the value just assigned.
	 */
	public static int setCurrentPage(ChapterActivity activity, int currentPage) {
		return activity.currentPage = currentPage;
	}

	public static int getCommentPage(ChapterActivity activity) {
		return activity.commentPage;
	}

	/**
	 * Post-decrement: with commentPage 3 this returns 3 and leaves 2, so the guard in
	 * loadCommentPage will accept page 3 again.
	 */
	public static int decrementCommentPage(ChapterActivity activity) {
		return activity.commentPage--;
	}

	public static boolean isChapterReady(ChapterActivity activity) {
		return activity.chapterReady;
	}

	public static boolean setChapterReady(ChapterActivity activity, boolean chapterReady) {
		return activity.chapterReady = chapterReady;
	}

	/**
	 * Handlers set this to control whether loadChapter may send another request.
	 */
	public static boolean setChapterRequested(ChapterActivity activity, boolean chapterRequested) {
		return activity.chapterRequested = chapterRequested;
	}

	public static boolean setSeriesSkipped(ChapterActivity activity, boolean skipSeriesLoad) {
		return activity.skipSeriesLoad = skipSeriesLoad;
	}

	public static String setSeriesChapterList(ChapterActivity activity, String seriesChapterListData) {
		return activity.seriesChapterListData = seriesChapterListData;
	}

	public static boolean setSubscribing(ChapterActivity activity, boolean subscribing) {
		return activity.subscribing = subscribing;
	}

	public static boolean setOfflinePagesFlag(ChapterActivity activity, boolean offlinePages) {
		return activity.offlinePages = offlinePages;
	}

	public static ChapterListener getPageState(ChapterActivity activity) {
		return activity.pageState;
	}

	public static ProgressBar getLoadingProgress(ChapterActivity activity) {
		return activity.loadingProgress;
	}

	public static TextView getLoadingText(ChapterActivity activity) {
		return activity.loadingText;
	}

	public static ImageView getCoverImage(ChapterActivity activity) {
		return activity.coverImage;
	}

	public static String getResultData(ChapterActivity activity) {
		return activity.resultData;
	}

	public static String setResultData(ChapterActivity activity, String resultData) {
		return activity.resultData = resultData;
	}

	public static CommentAdapter getCommentAdapter(ChapterActivity activity) {
		return activity.commentAdapter;
	}

	public static Chapter getChapter(ChapterActivity activity) {
		return activity.chapter;
	}

	/**
	 * Goes through the same guard as the dialog, so repeating the current page without clear sends
	 * nothing.
	 */
	public static void loadComments(ChapterActivity activity, String id, int page, boolean clear) {
		activity.loadCommentPage(id, page, clear);
	}

	public static void appendComments(ChapterActivity activity, JSONArray json) {
		activity.addCommentsFromJson(json);
	}

	public static void loadOfflineChapter(ChapterActivity activity) {
		activity.loadOfflinePages();
	}

	public static void loadGalleryPages(ChapterActivity activity) {
		activity.loadCachedPages();
	}

	/**
	 * Lets helper classes restart the delayed hide with the same single pending runnable.
	 */
	public static void scheduleHideUiFromActivity(ChapterActivity activity, int delay) {
		activity.postHideUi(delay);
	}
}
