/*
 * Shows a scrolling list of shouts, or of one shout's comments when a parent id is set, with an
 * entry box for posting and an emoticon popup. onCreate takes settings from saved state or
 * arguments, and onCreateView builds the views, the adapter and every listener. On the first
 * resume loadInitialShouts fills the list from saved JSON or the cache, then asks for the next
 * page, sending lastTimestamp as the cursor. postShout and loadPage keep their request handles so
 * onStop can cancel them, and onSaveInstanceState writes the fields that the two create callbacks
 * read back.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.raltevo.activity.HomeActivity;
import com.raltevo.app.Raltevo;
import com.raltevo.mnc.R;
import com.raltevo.model.Shout;
import com.raltevo.view.FontAwesomeButton;

import org.json.JSONArray;
import org.json.JSONTokener;

public class ShoutListFragment extends Fragment {
    private View emoticonView;
    /**
     * JSON array text of shouts; when non-empty, loadInitialShouts shows it and skips both the
     * cache and the network request.
     */
    String resultData;
    /**
     * A non-empty value switches to comment mode: the per-shout endpoint for loading, the comments
     * endpoint for posting, and a true flag for the adapter.
     */
    String parentId;
    /**
     * loadInitialShouts asks for page + 1, so a fresh fragment at 0 requests page 1.
     */
    int page;
    int orientation;
    /**
     * Selection restored after an orientation change; onCreate resets it to 0.
     */
    int listPosition;
    /**
     * True while the list shows cached rows; appendShouts then leaves lastTimestamp untouched so
     * cached rows do not move the paging cursor.
     */
    boolean cachedViewed;
    ListView shoutList;
    ShoutAdapter shoutAdapter;
    TextView emptyText;
    ImageView emptyIcon;
    private TextView notificationMessage;
    LinearLayout emoticonBox;
    LinearLayout connectionFailurePanel;
    ImageButton emoticonToggleButton;
    EditText entryInput;
    PopupWindow emoticonPopup;
    RelativeLayout loaderWrapper;
    String orderType;
    String category;
    /**
     * loadPage does nothing while this is true.
     */
    boolean loading;
    boolean networkFailureShown;
    /**
     * Kept so onStop can cancel a post that is still in flight.
     */
    RequestHandle pendingCommentRequest;
    private RequestHandle listRequest;
    private int sectionNumber;

    /**
     * onResume starts the initial load only while notifyFirst is true and notifyFirstHandled is
     * false, so it happens once.
     */
    private boolean notifyFirst;
    private boolean notifyFirstHandled;
    /**
     * Guards loadInitialShouts to one run per instance; it is not written to saved state.
     */
    private boolean initialLoadStarted;
    /**
     * Paging cursor sent as "next"; starts at 0 and ends each appended batch holding the last
     * shout's creation time.
     */
    private long lastTimestamp;

    /**
     * Stays 0 until setEmoticonBoxHeight accepts a value; it is also the height the popup is built
     * with.
     */
    int emoticonBoxHeight;
    int pendingCount;
    boolean exhausted;
    private boolean showEntryBox;

    /**
     * These keys serve both the arguments bundle and the saved-state bundle.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    private static final String ARG_PARENT_ID = "shout_parent_id";
    private static final String ARG_ORDER_TYPE = "shout_order_type";
    private static final String ARG_CATEGORY = "shout_category";
    private static final String ARG_NOTIFY_FIRST = "notify_first";

	/**
	 * Defaults used when neither arguments nor saved state supply a value; the order type starts
	 * as "newest".
	 */
	public ShoutListFragment() {
        new EmoticonImageGetter3(this);
        loading = false;
        parentId = null;
        page = 0;
        resultData = "";
        orderType = "newest";
        category = "";
        cachedViewed = false;
        networkFailureShown = false;
        notifyFirst = true;
        notifyFirstHandled = false;
        initialLoadStarted = false;
        lastTimestamp = 0L;

        emoticonBoxHeight = 0;
        pendingCount = 0;
        exhausted = false;
        showEntryBox = true;
	}

    /**
     * Builds the arguments bundle that onCreate reads when there is no saved state; onAttach
     * passes its section number to HomeActivity.updateTitle.
     */
    public static ShoutListFragment newInstance(int sectionNumber, String parentId, String orderType, String category, boolean notifyFirst) {
        ShoutListFragment fragment = new ShoutListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, 1);
        args.putString(ARG_PARENT_ID, parentId);
        args.putString(ARG_ORDER_TYPE, orderType);
        args.putString(ARG_CATEGORY, category);
        args.putBoolean(ARG_NOTIFY_FIRST, true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sizes below 101 are ignored, so a keyboard_height of 80 px leaves the box and
     * emoticonBoxHeight as they were. The new params are RelativeLayout params, which fit only a
     * box placed inside a RelativeLayout, and emoticonBox must already be found.
     */
    void setEmoticonBoxHeight(int size) {
        if (size > 100) {
            emoticonBoxHeight = size;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, emoticonBoxHeight);
            emoticonBox.setLayoutParams(layoutParams);
        }
    }

    // Posts the input text as a new shout, or as a comment when a parent shout is set
    static void postShout(ShoutListFragment fragment, EditText input) {
        // Null, empty or whitespace-only input leads to the alert instead of a request.
        if (input != null && !input.getText().toString().trim().equals("")) {
            RequestParams params = new RequestParams();
            // Raltevo.currentUser must be set here, or this dereference throws.
            params.put("google_token", Raltevo.currentUser.getEmailHash());
            // A null or blank category is sent as "general".
            params.put("category", fragment.category != null && !fragment.category.trim().isEmpty() ? fragment.category : "general");
            params.put("content", input.getText().toString().trim());

            try {
                params.put("for_user_id", "3679");
            } catch (Exception e) {}

            String url = null;

            // A non-empty parent id sends the text to that shout's comments instead of posting a
            // new shout.
            if (fragment.parentId != null && !fragment.parentId.isEmpty()) {
                url = "https://api.mural-app.example/v1/murals/{id}/comments".replace("{id}", fragment.parentId);
            } else {
                url = "https://api.mural-app.example/v1/murals/post";
            }

            // The handler gets the input view as well as the fragment, and the handle is stored
            // for cancellation in onStop.
            fragment.pendingCommentRequest = RequestFactory.createAltRequest(url, params, new PostShoutResponseHandler(fragment, input));
        } else {
            fragment.showAlertDialog("Post A Shout", "Your shout is empty !");
        }
    }

    /**
     * The parentId parameter shadows the field, so callers choose the endpoint explicitly.
     */
    void loadPage(String parentId, int page) {
        // While a load is marked in progress, calls return without sending anything.
        if (!loading) {
            RequestParams params = new RequestParams();
            // 0 on the first request; afterwards the creation time of the last non-cached shout
            // appended.
            params.put("next", String.valueOf(lastTimestamp));
            params.put("type", orderType);

            // A null or blank category is left out of the request.
            if (category != null && !category.trim().isEmpty()) {
                params.put("category", category);
            }

            try {
                params.put("for_user_id", "3679");
            } catch (Exception e) {}

            String url = null;

            if (parentId == null || parentId.isEmpty()) {
                url = "https://api.mural-app.example/v1/murals";
            } else {
                url = "https://api.mural-app.example/v1/murals/{id}".replace("{id}", parentId);
            }

            // The page number travels to the response handler; the handle is kept so onStop can
            // cancel it.
            listRequest = RequestFactory.createRequest(url, params, new LoadMuralsResponseHandler(this, page));
        }
    }

    void appendShouts(JSONArray data) {
        // A missing adapter, null data or an empty array makes this a no-op.
        if (shoutAdapter != null && data != null && data.length() > 0) {
            for (int i = 0; i < data.length(); i++) {
                try {
                    Shout shout = new Shout();
                    shout.fromJson(data.getJSONObject(i));
                    shoutAdapter.add(shout);
                    // The adapter is told of the change after every single add, not once per
                    // batch.
                    shoutAdapter.notifyDataSetChanged();

                    // Cached rows leave the cursor alone, so the next request continues from the
                    // last shout that came from the network.
                    if (!cachedViewed) {
                        lastTimestamp = shout.createdTimestamp;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
	
	public final void showConnectionError() {
		// Needs the view built; before onCreateView the panel is null and nothing happens.
		if (connectionFailurePanel != null) {
			if (notificationMessage != null) {
				notificationMessage.setText("Internet connection error!");
			}
            try {
                Animation slideInAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_top);
                connectionFailurePanel.setAnimation(slideInAnim);
                slideInAnim.setAnimationListener(new ShowFragmentAnimationListener(this));
                connectionFailurePanel.startAnimation(slideInAnim);
            } catch (Exception e) {
                connectionFailurePanel.setVisibility(LinearLayout.VISIBLE);
            }
		}
	}

	public final void showAlertDialog(String title, String message) {
		// Needs an attached activity to build the dialog.
		new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(message).setIcon(android.R.drawable.ic_dialog_alert).show();
	}

    public final void loadInitialShouts() {
        // Set before any work, so a second call returns at once even if the first one found
        // nothing.
        if (!initialLoadStarted) {
            initialLoadStarted = true;

            // Saved JSON wins; the list is rebuilt from it and no request is sent in this branch.
            if (resultData != null && !resultData.isEmpty()) {
                try {
                    JSONArray murals = (JSONArray) new JSONTokener(resultData).nextValue();
                    appendShouts(murals);
                } catch (Exception e) {
                    // do nothing
                }
            } else {
                // Only the top-level list reads the cache; a comment list starts empty and waits
                // for the network.
                if (parentId == null || parentId.isEmpty()) {
                    cachedViewed = false;

                    String cachedData = null;

                    if (Raltevo.apiCacheDb != null && (parentId == null || parentId.trim().isEmpty())) {
                        // The cache is keyed by order type, so "newest" and any other order type
                        // each keep their own entry.
                        cachedData = Raltevo.apiCacheDb.getCachedJson("https://api.app.example/v1/murals/" + orderType);
                    }

                    if (cachedData != null && !cachedData.trim().isEmpty()) {
                        try {
                            JSONArray murals = (JSONArray) new JSONTokener(cachedData).nextValue();
                            // Set before appending, so these rows do not advance lastTimestamp; if
                            // parsing fails it stays false.
                            cachedViewed = true;
                            appendShouts(murals);
                        } catch (Exception e) {
                            // do nothing
                        }
                    }
                }

                // Runs whether or not cached rows were shown; with page 0 this asks for page 1
                // using cursor 0.
                loadPage(parentId, page + 1);
            }
        }
    }
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
		// Missing arguments or an activity that is not HomeActivity throw here; the exception is
		// logged and the title is left as it was.
		try {
            Bundle args = this.getArguments();
			((HomeActivity) activity).updateTitle(args.getInt(ARG_SECTION_NUMBER));
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Acts only when the orientation really changed; this callback runs only when the activity
		// handles configuration changes itself instead of being recreated. shoutList must not be
		// null, which onDetach would cause.
		if (orientation != newConfig.orientation) {
			shoutList.setSelection(listPosition);
            orientation = newConfig.orientation;
            // keyboard_height may resolve differently per orientation, so the box is resized for
            // the new one.
            setEmoticonBoxHeight((int) getResources().getDimension(R.dimen.keyboard_height));
            // Outside portrait an open emoticon popup is closed and the toggle goes back to its
            // emoticon icon.
            if (orientation != Configuration.ORIENTATION_PORTRAIT) {
            	if (emoticonPopup != null && emoticonPopup.isShowing()) {
            		emoticonPopup.dismiss();	
            	}
        		emoticonToggleButton.setImageResource(R.drawable.ic_msg_panel_smiles);
            }
		}
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = this.getArguments();

        // Saved state wins over arguments, so a recreated fragment keeps its own settings.
        if (savedInstanceState != null) {
            // A missing or null parent id becomes "", which every check here treats like null.
            parentId = savedInstanceState.getString(ARG_PARENT_ID, "");
            page = savedInstanceState.getInt("shout_page", 0);
            resultData = savedInstanceState.getString("result_data", "");
            orderType = savedInstanceState.getString(ARG_ORDER_TYPE, "newest");
            category = savedInstanceState.getString(ARG_CATEGORY, "");
            // When restoring, a missing flag counts as false, unlike the constructor default of
            // true.
            notifyFirst = savedInstanceState.getBoolean(ARG_NOTIFY_FIRST, false);
            showEntryBox = savedInstanceState.getBoolean("show_entry_box", true);
        } else if (args != null) {
            parentId = args.getString(ARG_PARENT_ID, "");
            orderType = args.getString(ARG_ORDER_TYPE, "newest");
            category = args.getString(ARG_CATEGORY, "");
            notifyFirst = this.getArguments().getBoolean(ARG_NOTIFY_FIRST, false);
            showEntryBox = this.getArguments().getBoolean("show_entry_box", true);
        }

        listPosition = 0;
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_shout_list, container, false);
		
		// Restores the fields onCreate does not read; page and showEntryBox are read again with
		// the same keys.
		if (savedInstanceState != null) {
			sectionNumber = savedInstanceState.getInt(ARG_SECTION_NUMBER, 0);
			page = savedInstanceState.getInt("shout_page", 0);
			networkFailureShown = savedInstanceState.getBoolean("is_network_failure_panel_showed", false);
			cachedViewed = savedInstanceState.getBoolean("is_cached_viewed", false);
            notifyFirst = savedInstanceState.getBoolean(ARG_NOTIFY_FIRST, false);
            notifyFirstHandled = savedInstanceState.getBoolean("notify_first_handled", false);
            lastTimestamp = savedInstanceState.getLong("last_timestamp", 0);
            showEntryBox = savedInstanceState.getBoolean("show_entry_box", true);
        }
		
		// An adapter that survives with the fragment instance is reused, keeping its rows when the
		// view is rebuilt.
		if (shoutAdapter == null) {
			shoutAdapter = new ShoutAdapter(this.getActivity(), R.layout.list_shout, parentId != null && !parentId.isEmpty());
		}

		loaderWrapper = (RelativeLayout) rootView.findViewById(R.id.loader_wrapper);
        shoutList = (ListView) rootView.findViewById(R.id.shout_list);

		View emptyView = rootView.findViewById(R.id.shout_list_empty);
		emptyIcon = (ImageView) emptyView.findViewById(R.id.empty_icon);
		emptyText = (TextView) emptyView.findViewById(R.id.empty_text);
		// The empty view replaces the list whenever the adapter holds no rows.
		shoutList.setEmptyView(emptyView);
		shoutList.setAdapter(shoutAdapter);
        shoutList.setOnScrollListener(new LoadMoreScrollListener(this, ImageLoader.getInstance(), false, true));

        LinearLayout shoutEntryBox = (LinearLayout) rootView.findViewById(R.id.shout_entry_box);
        // Either setting is applied before the input listeners are wired, which are attached
        // regardless.
        if (showEntryBox) {
            shoutEntryBox.setVisibility(LinearLayout.VISIBLE);
        } else {
            shoutEntryBox.setVisibility(LinearLayout.GONE);
        }

		entryInput = (EditText) rootView.findViewById(R.id.shout_entry_input);
		entryInput.setOnKeyListener(new DismissPopupOnKeyListener(this));
        entryInput.setOnClickListener(new DismissPopupClickListener(this));
        ImageButton sendButton = (ImageButton) rootView.findViewById(R.id.shout_send_button);
		entryInput.addTextChangedListener(new SendButtonTextWatcher(this, sendButton));		
		// Within this method the send button is only hidden and disabled; the text watcher above
		// is handed the button.
		sendButton.setVisibility(ImageButton.GONE);
		sendButton.setEnabled(false);
		sendButton.setOnClickListener(new SendMessageClickListener(this));
		connectionFailurePanel = (LinearLayout) rootView.findViewById(R.id.connection_failure_notification);
		// The failure panel starts hidden and appears through showConnectionError.
		connectionFailurePanel.setVisibility(LinearLayout.GONE);
		notificationMessage = (TextView) rootView.findViewById(R.id.notification_message);
		FontAwesomeButton notificationRetryBtn = (FontAwesomeButton) rootView.findViewById(R.id.button_retry);
		notificationRetryBtn.setOnClickListener(new PanelSlideOutClickListener(this));
        FontAwesomeButton notificationCloseBtn = (FontAwesomeButton) rootView.findViewById(R.id.button_close);
        notificationCloseBtn.setOnClickListener(new PanelHideClickListener(this));
        emoticonBox = (LinearLayout) rootView.findViewById(R.id.emoticon_box);
        // Inflated without a parent because it lives only inside the popup window.
        emoticonView = getActivity().getLayoutInflater().inflate(R.layout.keyboard_emoticon_layout, null);
        // Must run before the popup is built, since the popup takes emoticonBoxHeight at
        // construction; if keyboard_height is 100 px or less the popup gets height 0.
        setEmoticonBoxHeight((int) getResources().getDimension(R.dimen.keyboard_height));
        emoticonToggleButton = (ImageButton) rootView.findViewById(R.id.emoticon_toggle_button);
        emoticonToggleButton.setOnClickListener(new EmoticonPanelToggleListener(this, rootView));
        // Built non-focusable, so the entry input keeps focus while the emoticon popup is open.
        emoticonPopup = new PopupWindow(emoticonView, ViewGroup.LayoutParams.MATCH_PARENT, emoticonBoxHeight, false);
        emoticonPopup.setOnDismissListener(new HideOnDismissListener(this));

        // Each icon gets the listener named in its line; the pairing is not by name, for example
        // ambivalent uses the No listener and sick uses the Sob listener.
        emoticonView.findViewById(R.id.ic_emo_ambivalent).setOnClickListener(new EmoticonNoListener(this));
        emoticonView.findViewById(R.id.ic_emo_angel).setOnClickListener(new EmoticonTwoListener(this));
        emoticonView.findViewById(R.id.ic_emo_angry).setOnClickListener(new EmoticonAngryListener(this));
        emoticonView.findViewById(R.id.ic_emo_blush).setOnClickListener(new EmoticonShameListener(this));
        emoticonView.findViewById(R.id.ic_emo_confused).setOnClickListener(new EmoticonBrokenListener(this));
        emoticonView.findViewById(R.id.ic_emo_crazy).setOnClickListener(new EmoticonBoomListener(this));
        emoticonView.findViewById(R.id.ic_emo_crying).setOnClickListener(new EmoticonCryListener(this));
        emoticonView.findViewById(R.id.ic_emo_footinmouth).setOnClickListener(new EmoticonFyuuhListener(this));
        emoticonView.findViewById(R.id.ic_emo_frown).setOnClickListener(new EmoticonFrownListener(this));
        emoticonView.findViewById(R.id.ic_emo_gasp).setOnClickListener(new EmoticonWhatListener(this));
        emoticonView.findViewById(R.id.ic_emo_grin).setOnClickListener(new EmoticonGrinListener(this));
        emoticonView.findViewById(R.id.ic_emo_halo).setOnClickListener(new EmoticonWantListener(this));
        emoticonView.findViewById(R.id.ic_emo_heart).setOnClickListener(new EmoticonHeartListener(this));
        emoticonView.findViewById(R.id.ic_emo_hot).setOnClickListener(new EmoticonCoolListener(this));
        emoticonView.findViewById(R.id.ic_emo_kiss).setOnClickListener(new EmoticonKissListener(this));
        emoticonView.findViewById(R.id.ic_emo_largegasp).setOnClickListener(new EmoticonShockListener(this));
        emoticonView.findViewById(R.id.ic_emo_laugh).setOnClickListener(new EmoticonLolListener(this));
        emoticonView.findViewById(R.id.ic_emo_lipsaresealed).setOnClickListener(new EmoticonShutListener(this));
        emoticonView.findViewById(R.id.ic_emo_moneymouth).setOnClickListener(new EmoticonLampListener(this));
        emoticonView.findViewById(R.id.ic_emo_naughty).setOnClickListener(new EmoticonGigglingListener(this));
        emoticonView.findViewById(R.id.ic_emo_nerd).setOnClickListener(new EmoticonNerdListener(this));
        emoticonView.findViewById(R.id.ic_emo_ohnoes).setOnClickListener(new EmoticonSadListener(this));
        emoticonView.findViewById(R.id.ic_emo_pirate).setOnClickListener(new EmoticonPirateListener(this));
        emoticonView.findViewById(R.id.ic_emo_sarcastic).setOnClickListener(new EmoticonHuhListener(this));
        emoticonView.findViewById(R.id.ic_emo_sick).setOnClickListener(new EmoticonSobListener(this));
        emoticonView.findViewById(R.id.ic_emo_smile).setOnClickListener(new EmoticonSmileListener(this));
        emoticonView.findViewById(R.id.ic_emo_stickingouttongue).setOnClickListener(new EmoticonTongueListener(this));
        emoticonView.findViewById(R.id.ic_emo_thumbsdown).setOnClickListener(new EmoticonTimpukListener(this));
        emoticonView.findViewById(R.id.ic_emo_thumbsup).setOnClickListener(new EmoticonThumbListener(this));
        emoticonView.findViewById(R.id.ic_emo_undecided).setOnClickListener(new EmoticonUndecidedListener(this));
        emoticonView.findViewById(R.id.ic_emo_veryangry).setOnClickListener(new EmoticonKillListener(this));
        emoticonView.findViewById(R.id.ic_emo_wink).setOnClickListener(new EmoticonWinkListener(this));
        emoticonView.findViewById(R.id.ic_emo_yum).setOnClickListener(new EmoticonYumListener(this));

        final View activityRootView = rootView.findViewById(R.id.list_parent);

        // Runs on every layout pass of the list's parent view.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this, activityRootView));

        // Recorded so onConfigurationChanged can tell whether the orientation really changed.
        orientation = getActivity().getResources().getConfiguration().orientation;
		
		return rootView;
	}

    @Override
    public void onDetach() {
        super.onDetach();
        // The views may never have been built, so each cleanup is wrapped on its own and one
        // failure does not skip the rest.
        try {
            loaderWrapper.clearAnimation();
        } catch (Exception e) {}
        try {
            connectionFailurePanel.clearAnimation();
        } catch (Exception e) {}
        // A null value is treated like empty by loadInitialShouts.
        resultData = null;
        shoutList = null;
        try {
            shoutAdapter.clear();
        } catch (Exception e) {}
    }
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();

        // The handled flag is saved with state, so a restored fragment does not start the load
        // here again.
        if (notifyFirst && !notifyFirstHandled) {
            notifyFirstHandled = true;
            loadInitialShouts();
        }
	}
	
	@Override
	public void onSaveInstanceState(Bundle state) {
		super.onSaveInstanceState(state);
        // Keys match those read in onCreate and onCreateView; initialLoadStarted, listPosition and
        // orientation are not saved.
        state.putString("result_data", resultData);
        state.putString(ARG_PARENT_ID, parentId);
        state.putInt("shout_page", page);
        state.putString(ARG_ORDER_TYPE, orderType);
        state.putString(ARG_CATEGORY, category);
        state.putBoolean("is_cached_viewed", cachedViewed);
        state.putBoolean("is_network_failure_panel_showed", networkFailureShown);
        state.putInt(ARG_SECTION_NUMBER, sectionNumber);
        state.putBoolean(ARG_NOTIFY_FIRST, notifyFirst);
        state.putBoolean("notify_first_handled", notifyFirstHandled);
        state.putLong("last_timestamp", lastTimestamp);
        state.putBoolean("show_entry_box", showEntryBox);
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}

    @Override
    public void onStop() {
        // Both handles are cancelled before super.onStop.
        if (this.listRequest != null) {
            this.listRequest.cancel(getActivity(), true);
        }

        if (this.pendingCommentRequest != null) {
            this.pendingCommentRequest.cancel(getActivity(), true);
        }

        // Stops a slide animation that may still be running on the failure panel.
        if (connectionFailurePanel != null) {
            connectionFailurePanel.clearAnimation();
        }

        super.onStop();
    }
}
