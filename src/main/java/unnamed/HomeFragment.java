/*
 * Builds the home screen from one showcase JSON response: a banner ad, an auto-sliding showcase
 * pager and six horizontal galleries. onCreateView finds the views and attaches adapters and
 * listeners. It then either rebuilds from JSON saved in the instance state, or shows the locally
 * cached response and calls loadShowcase for a fresh copy. populate turns the JSON into adapter
 * items and hides each section that has no data. The listener classes receive this fragment and
 * use its package-private fields, such as the adapters, context and connectionFailurePanel.
 * onResume and onPause start and stop the auto-slide, and onStop cancels outstanding requests.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.loopj.android.http.RequestParams;
import com.raltevo.activity.HomeActivity;
import com.raltevo.app.Raltevo;
import com.raltevo.mnc.R;
import com.raltevo.model.Chapter;
import com.raltevo.model.Comic;
import com.raltevo.view.FontAwesomeButton;
import com.raltevo.view.HorizontalListView;
import com.viewpagerindicator.CirclePageIndicator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HomeFragment extends Fragment {
	
	/**
	 * Package-private so RetryClickListener7 and HideAnimationListener3 can slide it out and hide
	 * it; it is null until onCreateView, which showConnectionError checks before touching it.
	 */
	LinearLayout connectionFailurePanel;
	private TextView notificationMessage;
	private AdView adView;
	
	private HorizontalListView subscriptionGallery;
	/**
	 * The gallery adapters are package-private so item click listeners can fetch the tapped item
	 * by position, as NewReleaseItemClickListener does with newReleaseAdapter.
	 */
	ChapterListAdapter subscriptionAdapter;
	private HorizontalListView allGallery;
	ChapterListAdapter allAdapter;
	private HorizontalListView newReleaseGallery;
	ComicSeriesAdapter newReleaseAdapter;
	private HorizontalListView popularGallery;
	ComicSeriesAdapter popularAdapter;
	private HorizontalListView recommendedGallery;
	ComicSeriesAdapter recommendedAdapter;
	private HorizontalListView latestReadGallery;
	ChapterListAdapter latestReadAdapter;
	
	private LinearLayout subscriptionTitleLayout;
	private LinearLayout allTitleLayout;
	private LinearLayout newReleaseTitleLayout;
	private LinearLayout popularTitleLayout;
	private LinearLayout recommendedTitleLayout;
	private LinearLayout latestReadTitleLayout;
	
	/**
	 * Set to the host activity in onCreate; animations, intents and the adapters (through its
	 * application context) all depend on it being set before onCreateView runs.
	 */
	Context context;
	
	/**
	 * Makes showConnectionError run its slide-in only once; it is saved with the instance state so
	 * a recreated view can show the panel again.
	 */
	boolean failurePanelShown = false;
	/**
	 * Set true when a cached response is put on screen at first creation, and carried across
	 * recreation through the instance state.
	 */
	boolean cachedResultViewed = false;
	
	ViewPager showcasePager;
	SeriesShowcaseAdapter showcaseAdapter;
	private CirclePageIndicator showcaseIndicator;
	
	/**
	 * refreshRunnable is posted on this handler when the fragment resumes and removed again when
	 * it pauses.
	 */
	Handler refreshHandler = new Handler();
	int sliderIndex = 0;
	Runnable refreshRunnable = new AutoSlideRunnable(HomeFragment.this);
	
	/**
	 * Delay in milliseconds between onResume and the first run of refreshRunnable, so with 8000
	 * the pager first auto-slides eight seconds after the screen comes back.
	 */
	static int refreshIntervalMs = 8000;
	
	
	
	/**
	 * While either flag is true the matching load method returns without sending anything; this
	 * class only reads them.
	 */
	boolean showcaseLoading = false;
	boolean randomLoading = false;
	
	/**
	 * Request handles kept only so onStop can cancel a request that is still running.
	 */
	private RequestHandle showcaseRequest;
	RequestHandle randomRequest;
	
	/**
	 * JSON text of the showcase response used to fill the screen; onSaveInstanceState stores it so
	 * a recreated view can be rebuilt without going to the network.
	 */
	String resultData;
	
	
	
	/**
	 * Fragments are re-created through this public no-argument constructor, so any input goes
	 * through the arguments Bundle set in newInstance.
	 */
	public HomeFragment() {}

	/**
	 * section_number is read back in onAttach to set the host activity's title.
	 */
	public static HomeFragment newInstance(int sectionNumber) {
		HomeFragment fragment = new HomeFragment();
		Bundle args = new Bundle();
		args.putInt("section_number", sectionNumber);
		fragment.setArguments(args);
		
		return fragment;
	}

	/**
	 * Fills the showcase pager and the six galleries from one response object. Each section is
	 * read under its own key: a missing key (getJSONArray throws) or an empty array hides that
	 * section's title and gallery, a non-empty array shows them. Items are appended to the
	 * adapters and nothing here clears them first, so each call adds to what is already displayed.
	 */
	void populate(JSONObject data) {
		JSONArray showcaseArr = null;
		
		// Showcase source: featured_comic first, and series.data only when featured_comic is
		// missing. An empty featured_comic array ends up null without reaching the series.data
		// fallback.
		try {
			showcaseArr = data.getJSONArray("featured_comic");
			
			if(showcaseArr == null || showcaseArr.length() <= 0) {
				showcaseArr = null;
			} 
		} catch(JSONException e1) {
			try {
				JSONObject seriesObject = data.getJSONObject("series");
				showcaseArr = seriesObject.getJSONArray("data");
				
				if(showcaseArr == null || showcaseArr.length() <= 0) {
					showcaseArr = null;
				} 
			} catch(JSONException e2) {
				showcaseArr = null;
			}
		}
		
		/**
		 * Subscription
		 */
		JSONArray subscriptionArr = null;
		
		// Every section below follows this pattern; leaving the array null is what makes its fill
		// loop further down skip it.
		try {
			subscriptionArr = data.getJSONArray("subscription_update");
			if(subscriptionArr != null && subscriptionArr.length() > 0) {
				subscriptionTitleLayout.setVisibility(View.VISIBLE);
				subscriptionGallery.setVisibility(View.VISIBLE); 
			} else {
				subscriptionTitleLayout.setVisibility(View.GONE);
				subscriptionGallery.setVisibility(View.GONE); 
				subscriptionArr = null;
			}
		} catch(JSONException e) {
			subscriptionTitleLayout.setVisibility(View.GONE);
			subscriptionGallery.setVisibility(View.GONE);
			subscriptionArr = null;
		}
		
		/**
		 * All Update
		 */
		JSONArray allArr = null;
		
		try {
			allArr = data.getJSONArray("all_update");
			if(allArr != null && allArr.length() > 0) {
				allTitleLayout.setVisibility(View.VISIBLE);
				allGallery.setVisibility(View.VISIBLE); 
			} else {
				allTitleLayout.setVisibility(View.GONE);
				allGallery.setVisibility(View.GONE); 
				allArr = null;
			}
		} catch(JSONException e) {
			allTitleLayout.setVisibility(View.GONE);
			allGallery.setVisibility(View.GONE);
			allArr = null;
		}
		
		/**
		 * Popular
		 */
		JSONArray popArr = null;
		
		// popArr feeds both the popular gallery and, when there is no showcase array, the showcase
		// pager.
		try {
			popArr = data.getJSONArray("top_series");
			
			if(popArr != null && popArr.length() > 0) {
				popularTitleLayout.setVisibility(View.VISIBLE);
				popularGallery.setVisibility(View.VISIBLE); 
			} else {
				popularTitleLayout.setVisibility(View.GONE);
				popularGallery.setVisibility(View.GONE); 
				popArr = null;
			}
		} catch(JSONException e) {
			popularTitleLayout.setVisibility(View.GONE);
			popularGallery.setVisibility(View.GONE);
			popArr = null;
		}

		
		/**
		 * New Release
		 */
		JSONArray nrArr = null;
		
		try {
			nrArr = data.getJSONArray("new_release");
			if(nrArr != null && nrArr.length() > 0) {
				newReleaseTitleLayout.setVisibility(View.VISIBLE);
				newReleaseGallery.setVisibility(View.VISIBLE); 
			} else {
				newReleaseTitleLayout.setVisibility(View.GONE);
				newReleaseGallery.setVisibility(View.GONE); 
				nrArr = null;
			}
		} catch(JSONException e) {
			newReleaseTitleLayout.setVisibility(View.GONE);
			newReleaseGallery.setVisibility(View.GONE);
			nrArr = null;
		}

		
		/**
		 * Recommended
		 */
		JSONArray recArr = null;
		
		try {
			recArr = data.getJSONArray("recommendation");
			if(recArr != null && recArr.length() > 0) {
				recommendedTitleLayout.setVisibility(View.VISIBLE);
				recommendedGallery.setVisibility(View.VISIBLE); 
			} else {
				recommendedTitleLayout.setVisibility(View.GONE);
				recommendedGallery.setVisibility(View.GONE); 
				recArr = null;
			}
		} catch(JSONException e) {
			recommendedTitleLayout.setVisibility(View.GONE);
			recommendedGallery.setVisibility(View.GONE);
			recArr = null;
		}

		
		/**
		 * Latest Read
		 */
		JSONArray llArr = null;
		
		try {
			llArr = data.getJSONArray("latest_read");
			if(llArr != null && llArr.length() > 0) {
				latestReadTitleLayout.setVisibility(View.VISIBLE);
				latestReadGallery.setVisibility(View.VISIBLE); 
			} else {
				latestReadTitleLayout.setVisibility(View.GONE);
				latestReadGallery.setVisibility(View.GONE); 
				llArr = null;
			}
		} catch(JSONException e) {
			latestReadTitleLayout.setVisibility(View.GONE);
			latestReadGallery.setVisibility(View.GONE);
			llArr = null;
		}

		
		/* Iterate showcase, falling back to popular series */
		if(showcaseArr != null && showcaseArr.length() > 0) {
			// Each item is parsed inside its own try, so one malformed entry is logged and skipped
			// while the rest still load; the adapter is notified after every single addition.
			for(int x = 0; x < showcaseArr.length(); x++) {
				try {
					Comic c = new Comic();
	                c.populate(showcaseArr.getJSONObject(x));
	                showcaseAdapter.addComic(c);
	                showcaseAdapter.notifyDataSetChanged();
	                
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			// With no showcase array the popular series fill the pager instead; if both are absent
			// the pager gets no pages.
			if(popArr != null && popArr.length() > 0) {
				for(int x = 0; x < popArr.length(); x++) {
					try {
						Comic c = new Comic();
		                c.populate(popArr.getJSONObject(x));
		                showcaseAdapter.addComic(c);
		                showcaseAdapter.notifyDataSetChanged();
		                
					} catch(Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		
		/* Iterate subscription */
		if(subscriptionArr != null && subscriptionArr.length() > 0) {
			for(int x = 0; x < subscriptionArr.length(); x++) {
				try {
					Chapter s = new Chapter();
	                s.populate(subscriptionArr.getJSONObject(x));
	                subscriptionAdapter.add(s);
	                subscriptionAdapter.notifyDataSetChanged();
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		/* Iterate all */
		if(allArr != null && allArr.length() > 0) {
			for(int x = 0; x < allArr.length(); x++) {
				try {
					Chapter s = new Chapter();
	                s.populate(allArr.getJSONObject(x));
	                allAdapter.add(s);
	                allAdapter.notifyDataSetChanged();
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		/* Iterate popular */
		if(popArr != null && popArr.length() > 0) {
			// Popular entries are parsed again into new Comic objects here, so the pager fallback
			// and the popular gallery hold separate instances.
			for(int x = 0; x < popArr.length(); x++) {
				try {
					Comic c = new Comic();
	                c.populate(popArr.getJSONObject(x));
	                popularAdapter.add(c);
	                popularAdapter.notifyDataSetChanged();
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		/* Iterate new */
		if(nrArr != null && nrArr.length() > 0) {
			for(int x = 0; x < nrArr.length(); x++) {
				try {
					Comic c = new Comic();
	                c.populate(nrArr.getJSONObject(x));
	                newReleaseAdapter.add(c);
	                newReleaseAdapter.notifyDataSetChanged();
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		/* Iterate rec */
		if(recArr != null && recArr.length() > 0) {
			for(int x = 0; x < recArr.length(); x++) {
				try {
					Comic c = new Comic();
	                c.populate(recArr.getJSONObject(x));
	                recommendedAdapter.add(c);
	                recommendedAdapter.notifyDataSetChanged();
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		/* Iterate latest read */
		if(llArr != null && llArr.length() > 0) {
			for(int x = 0; x < llArr.length(); x++) {
				try {
					Chapter c = new Chapter();
	                c.populate(llArr.getJSONObject(x));
	                latestReadAdapter.add(c);
	                latestReadAdapter.notifyDataSetChanged();
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * A default request with no extra options; the banner loads one when the view is created and
	 * again on each configuration change.
	 */
	private static AdRequest buildAdRequest() {
		return new AdRequest.Builder().build();
	}
	
	/**
	 * Requests one random series unless randomLoading is set. Cover sizes come from string
	 * resources, and the current user's email hash is sent as google_token. The progress dialog is
	 * indeterminate and cancelable, uses DialogCancelListener as its cancel callback and is handed
	 * to ComicRandomResponseHandler. The handle is kept in randomRequest so onStop can cancel it.
	 */
	public final void loadRandomComic() {
		if(!randomLoading) {
			RequestParams rp = new RequestParams();
			String screenWidth = getString(R.string.comic_cover_height);
			String screenHeight = getString(R.string.comic_cover_width);
			
			rp.put("cover_width", screenHeight);
			rp.put("cover_height", screenWidth);
			rp.put("chapter_cover_width", screenHeight);
			rp.put("chapter_cover_height", screenWidth);
			
			rp.put("google_token", Raltevo.currentUser.getEmailHash());
			
			final ProgressDialog progDialog = ProgressDialog.show(getActivity(), "Pick Random Comic", "Please wait until we pick one random comic for you ...", true, true, new DialogCancelListener(HomeFragment.this)); 
			randomRequest = RequestFactory.createAltRequest("https://api.reader.example/v1/series/random", rp, new ComicRandomResponseHandler(HomeFragment.this, progDialog));
		}
	}
	
	/**
	 * Builds and shows the alert in one call with the platform alert icon; nothing is returned, so
	 * the caller cannot reach the dialog afterwards.
	 */
	public final void showConfirmDialog(String title, String message, String positiveLabel, String negativeLabel, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
		new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(message).setPositiveButton(positiveLabel, positiveListener).setNegativeButton(negativeLabel, negativeListener).setIcon(android.R.drawable.ic_dialog_alert).show();
	}
	
	/**
	 * Slides the failure panel in at most once while failurePanelShown stays true, and does
	 * nothing if called before onCreateView has found the panel.
	 */
	public final void showConnectionError() {
		if(!failurePanelShown) {
			if(connectionFailurePanel != null) {
				failurePanelShown = true;
				
				try {
					notificationMessage.setText("Internet connection error!");
					Animation animSlideDown = AnimationUtils.loadAnimation(context, R.anim.slide_in_top);
					connectionFailurePanel.setAnimation(animSlideDown);
					animSlideDown.setAnimationListener(new ShowViewAnimationListener(HomeFragment.this));
					connectionFailurePanel.startAnimation(animSlideDown);
				} catch(Exception e) {
					// If loading or starting the animation threw, the panel is made visible
					// without it.
					connectionFailurePanel.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	/**
	 * Requests the showcase unless showcaseLoading is set. The cover size is the full screen in
	 * pixels. The thumbnail size comes from the home item width and grid height dimensions;
	 * getDimension returns pixels as a float and the cast drops the fraction, so 180.75 is sent as
	 * "180". The response goes to ShowcaseResponseHandler, and the handle is kept for onStop.
	 */
	public final void loadShowcase() {
		if(!showcaseLoading) {
			RequestParams rp = new RequestParams();
			String screenWidth = "" + CommonUtils.getScreenWidth(getActivity());
			String screenHeight = "" + CommonUtils.getScreenHeight(getActivity());
			String thumbWidth = "" + (int) getResources().getDimension(R.dimen.comic_home_item_width);
			String thumbHeight = "" + (int) getResources().getDimension(R.dimen.comic_home_grid_height);
			
			rp.put("cover_width", screenWidth);
			rp.put("cover_height", screenHeight);
			
			rp.put("thumbnail_width", thumbWidth);
			rp.put("thumbnail_height", thumbHeight);
			
			rp.put("google_token", Raltevo.currentUser.getEmailHash());
			
			showcaseRequest = RequestFactory.createRequest("https://api.reader.example/v1/contents/showcase", rp, new ShowcaseResponseHandler(HomeFragment.this));
		}
	}
	
	/**
	 * Tells the host HomeActivity which section is showing; a host of another type or missing
	 * arguments throws inside the try and is only logged.
	 */
	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		 
        try {
			((HomeActivity) activity).updateTitle(getArguments().getInt("section_number"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Gives the banner fresh full-width, wrap-content layout params and requests a new ad, so it
	 * is laid out again for the new configuration.
	 */
	@Override
	public final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if(adView != null) {
			adView.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
			adView.requestLayout();
        	adView.loadAd(buildAdRequest());
        }
	}
	
	/**
	 * context is captured here, before onCreateView needs it for adapters and animations.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
	}
	
	/**
	 * Looks up every view and attaches adapters and listeners, then picks the data source. Saved
	 * instance state is used when present; otherwise the local cache is shown first and a network
	 * refresh follows.
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_home_list, container, false);
		connectionFailurePanel = (LinearLayout) rootView.findViewById(R.id.connection_failure_notification);
		// The panel starts hidden; showConnectionError is what slides it in.
		connectionFailurePanel.setVisibility(View.GONE);
		notificationMessage = (TextView) rootView.findViewById(R.id.notification_message);
		
		// Retry slides the panel out and reloads through RetryClickListener7; the close button is
		// handled by HideViewClickListener.
		FontAwesomeButton retryButton = (FontAwesomeButton) rootView.findViewById(R.id.button_retry);
		retryButton.setOnClickListener(new RetryClickListener7(HomeFragment.this));
		FontAwesomeButton closeButton = (FontAwesomeButton) rootView.findViewById(R.id.button_close);
		closeButton.setOnClickListener(new HideViewClickListener(HomeFragment.this));
		
		/* Banner */
		adView = (AdView) rootView.findViewById(R.id.adView);
        adView.loadAd(buildAdRequest());
        
        /* Showcase */
		showcasePager = (ViewPager) rootView.findViewById(R.id.showcase_pager);
		// The showcase adapter gets the activity context, while the gallery adapters below get the
		// application context.
		showcaseAdapter = new SeriesShowcaseAdapter(context);
		showcasePager.setAdapter(showcaseAdapter);
		showcaseIndicator = (CirclePageIndicator) rootView.findViewById(R.id.showcase_pager_indicator);
		// The page-change listener is set on the indicator rather than the pager, so page changes
		// reach SlidePageChangeListener through the indicator.
		showcaseIndicator.setViewPager(showcasePager);
		showcaseIndicator.setOnPageChangeListener(new SlidePageChangeListener(HomeFragment.this));
        
		/* Layouts */
		subscriptionTitleLayout = (LinearLayout) rootView.findViewById(R.id.home_latest_subscription_title_layout);
		// Each section has a title layout that populate shows or hides together with its gallery.
		allTitleLayout = (LinearLayout) rootView.findViewById(R.id.home_latest_all_title_layout);
		popularTitleLayout = (LinearLayout) rootView.findViewById(R.id.home_popular_title_layout);
		newReleaseTitleLayout = (LinearLayout) rootView.findViewById(R.id.home_new_release_title_layout);
		recommendedTitleLayout = (LinearLayout) rootView.findViewById(R.id.home_recomended_title_layout);
		latestReadTitleLayout = (LinearLayout) rootView.findViewById(R.id.home_latest_read_title_layout);
		
		/* Galleries */
		subscriptionGallery = (HorizontalListView) rootView.findViewById(R.id.home_latest_subscription_gallery);
		subscriptionAdapter = new ChapterListAdapter(context.getApplicationContext(), R.layout.list_comic_small_cover, false, "", "");
		subscriptionGallery.setAdapter(subscriptionAdapter);
		subscriptionGallery.setOnItemClickListener(new ChapterItemClickListener3(HomeFragment.this));
		Button actionSubscription = (Button) rootView.findViewById(R.id.home_latest_subscription_action);
		actionSubscription.setOnClickListener(new OpenSummaryTab1Listener(HomeFragment.this));
		
		allGallery = (HorizontalListView) rootView.findViewById(R.id.home_latest_all_gallery);
		allAdapter = new ChapterListAdapter(context.getApplicationContext(), R.layout.list_comic_small_cover, false, "", "");
		allGallery.setAdapter(allAdapter);
		allGallery.setOnItemClickListener(new ChapterListItemClickListener(HomeFragment.this));
		Button actionAll = (Button) rootView.findViewById(R.id.home_latest_all_action);
		actionAll.setOnClickListener(new OpenSummaryTab0Listener(HomeFragment.this));
		
		popularGallery = (HorizontalListView) rootView.findViewById(R.id.home_popular_gallery);
		popularAdapter = new ComicSeriesAdapter(context.getApplicationContext(), R.layout.list_series_small_cover, "", false, 0);
		popularGallery.setAdapter(popularAdapter);
		popularGallery.setOnItemClickListener(new ComicItemClickListener(HomeFragment.this));
		Button actionPopular = (Button) rootView.findViewById(R.id.home_popular_action);
		actionPopular.setOnClickListener(new OpenSummaryTab3Listener(HomeFragment.this));
		
		newReleaseGallery = (HorizontalListView) rootView.findViewById(R.id.home_new_release_gallery);
		newReleaseAdapter = new ComicSeriesAdapter(context.getApplicationContext(), R.layout.list_series_small_cover, "", false, 0);
		newReleaseGallery.setAdapter(newReleaseAdapter);
		newReleaseGallery.setOnItemClickListener(new NewReleaseItemClickListener(HomeFragment.this));
		Button actionNew = (Button) rootView.findViewById(R.id.home_new_release_action);
		actionNew.setOnClickListener(new OpenSummaryTab2Listener(HomeFragment.this));
		
		recommendedGallery = (HorizontalListView) rootView.findViewById(R.id.home_recomended_gallery);
		recommendedAdapter = new ComicSeriesAdapter(context.getApplicationContext(), R.layout.list_series_small_cover, "", false, 0);
		recommendedGallery.setAdapter(recommendedAdapter);
		recommendedGallery.setOnItemClickListener(new ComicSeriesItemClickListener(HomeFragment.this));
		Button actionRecommended = (Button) rootView.findViewById(R.id.home_recomended_action);
		actionRecommended.setOnClickListener(new OpenSummaryTab4Listener(HomeFragment.this));
		
		latestReadGallery = (HorizontalListView) rootView.findViewById(R.id.home_latest_read_gallery);
		latestReadAdapter = new ChapterListAdapter(context.getApplicationContext(), R.layout.list_comic_small_cover, false, "", "");
		latestReadGallery.setAdapter(latestReadAdapter);
		latestReadGallery.setOnItemClickListener(new ChapterSeriesItemClickListener(HomeFragment.this));
		Button actionLatestRead = (Button) rootView.findViewById(R.id.home_latest_read_action);
		actionLatestRead.setOnClickListener(new OpenSummaryTab5Listener(HomeFragment.this));
		
		Button randomComic = (Button) rootView.findViewById(R.id.home_random_comic_button);
		randomComic.setOnClickListener(new RefreshClickListener(HomeFragment.this));
		
		// Recreated view: getString returns the default "" when onSaveInstanceState left
		// result_data out, and a blank value falls back to a network request.
		if(savedInstanceState != null) {
			resultData = savedInstanceState.getString("result_data", "");
			cachedResultViewed = savedInstanceState.getBoolean("is_cached_viewed", false);
			boolean failureShowed = savedInstanceState.getBoolean("is_network_failure_panel_showed", false);
			
			if(resultData.trim().isEmpty()) {
				loadShowcase();
			} else {
				// When the saved JSON parses, no network request is made and the failure panel is
				// brought back if it was showing; a parse failure falls back to loadShowcase.
				try {
					/* Parse data */
					populate(new JSONObject(resultData));
					
					if(failureShowed)
						showConnectionError();
				} catch(Exception e) {
					loadShowcase();
				}
			}
		} else {
			// First creation: any cached showcase JSON is shown at once, and loadShowcase runs
			// afterwards in every case.
			String cachedResult = null;
			
			/* Show the cached response first, then refresh from the network */
			if(Raltevo.apiCacheDb != null) {
				// The cache is looked up by the key ShowcaseResponseHandler stores the showcase under.
				cachedResult = Raltevo.apiCacheDb.getCachedJson("https://api.comics.example/v1/contents/showcase");
			}
			
			// A blank or missing cache entry is ignored; an entry that fails to parse is dropped
			// silently, and the screen waits for loadShowcase.
			if(cachedResult != null && !cachedResult.trim().isEmpty()) {
				resultData = cachedResult;
				cachedResultViewed = true;
				
				try {
					JSONObject jsonObj = new JSONObject(resultData);
					populate(jsonObj);
				} catch(Exception e) {}
			}
			
			loadShowcase();
		}

		return rootView;
	}

	/**
	 * Pauses the banner and removes any pending auto-slide post, so the pager does not move while
	 * the fragment is off screen.
	 */
	@Override
	public final void onPause() {
		if(adView != null) 
			adView.pause();
		
		if(refreshHandler != null) {
			refreshHandler.removeCallbacks(refreshRunnable);
		}
		
		super.onPause();
	}
	
	/**
	 * Resumes the banner and schedules refreshRunnable refreshIntervalMs later; onPause removes it
	 * again, so each resume queues exactly one post.
	 */
	@Override
	public final void onResume() {
		super.onResume();
		if(adView != null) 
			adView.resume();
		
		refreshHandler.postDelayed(refreshRunnable, refreshIntervalMs);
	}
	
	/**
	 * result_data is written only when non-blank, which is why onCreateView reads it with an empty
	 * default.
	 */
	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		if(resultData != null && !resultData.trim().isEmpty())
			outState.putString("result_data", resultData);
		
		outState.putBoolean("is_cached_viewed", cachedResultViewed);
		outState.putBoolean("is_network_failure_panel_showed", failurePanelShown);
	}
	
	@Override
	public final void onStop() {
		// When a showcase request exists, it is cancelled with interruption allowed and the
		// activity's title-bar progress spinner is turned off. A failing cast of context is
		// ignored.
		if(showcaseRequest != null) {
			showcaseRequest.cancel(getActivity(), true);
			try {
				((Activity) context).setProgressBarIndeterminateVisibility(false);
			} catch(Exception e) {}
		}
		
		// The random request is cancelled too, and clearing the panel's animation stops any slide
		// still in progress.
		if(randomRequest != null)
			randomRequest.cancel(getActivity(), true);
		
		if(connectionFailurePanel != null)
			connectionFailurePanel.clearAnimation();
		
		super.onStop();
	}
	
	/**
	 * The banner is destroyed together with the view hierarchy it belongs to.
	 */
	@Override
	public final void onDestroyView() {
		if(adView != null) 
			adView.destroy();
		
		super.onDestroyView();
	}
}
