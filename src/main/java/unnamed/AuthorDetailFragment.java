/*
 * Shows one author in a fragment that can also run as a dialog: a header with avatar, name, about
 * text and link views sits above a list of comic series, with a sliding connection-error panel
 * that has retry and close buttons. Arguments hold either a parceled Author or an id. onCreate
 * settles the id, onCreateView builds the views and calls loadAuthor, and AuthorResponseHandler
 * fills the header and the list from the response. onStop cancels the request, empties the adapter
 * and nulls context, and onStart reloads when it finds context null. The listener classes reach
 * into its package-private fields directly.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.raltevo.mnc.R;
import com.raltevo.model.Author;
import com.raltevo.view.FontAwesomeButton;

public final class AuthorDetailFragment extends DialogFragment {
	
	/**
	 * Id put into the request URL; it comes from the "author_id" argument or, when that is blank,
	 * from the parceled author.
	 */
	private String authorId;
	
	/**
	 * Handle of the latest request, kept so onStop can cancel it.
	 */
	private RequestHandle request;
	
	/**
	 * Set to the activity in onCreate, onCreateView and onStart, and nulled in onStop; onStart and
	 * the response handler test it for null.
	 */
	Context context;
	
	private View rootView, headerView;
	
	ListView seriesList;
	
	View emptyView;
	
	ComicSeriesAdapter seriesAdapter;
	
	LinearLayout notificationPanel;
	
	TextView seriesHeaderText;
	
	ImageView avatarView;
	
	/**
	 * True once onCreateDialog has run; the response handler then leaves the activity's title-bar
	 * progress indicator alone.
	 */
	boolean dialogCreated = false;
	
	DisplayOptions imageOptions = new BitmapLoadListener();
	
	/**
	 * Starts as the parceled argument, if any, and is replaced by the parsed response; the link
	 * click listeners read it.
	 */
	Author author;
	
	TextView displayNameText, infoText, facebookLinkText, twitterLinkText;
	
	private TextView messageText, wwwLinkText;
	
	View metaWrapper;
	
	/**
	 * Parcels the whole author under "author_data"; onCreate still copies its id so the request
	 * can be built.
	 */
	public static AuthorDetailFragment newInstance(Author author) {
		AuthorDetailFragment fragment = new AuthorDetailFragment();
		Bundle args = new Bundle();
		args.putParcelable("author_data", author);
		fragment.setArguments(args);
		return fragment;
	}
	
	/**
	 * Passes only the id, so the header stays empty until the response arrives.
	 */
	public static AuthorDetailFragment newInstance(String authorId) {
		AuthorDetailFragment fragment = new AuthorDetailFragment();
		Bundle args = new Bundle();
		args.putString("author_id", authorId);
		fragment.setArguments(args);
		return fragment;
	}
	
	/**
	 * Fills the {id} placeholder with authorId and sends a request with no parameters, replacing
	 * the stored handle; AuthorResponseHandler gets the result. Called from onCreateView, from
	 * onStart after a stop, and from the retry listeners.
	 */
	final void loadAuthor() {
		String url = "https://api.comicreader.example/v1/authors/{id}";
		url = url.replace("{id}", authorId);
		RequestParams params = new RequestParams();
		request = RequestFactory.createRequest(url, params, new AuthorResponseHandler(this));
	}
	
	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);  
		// The no-title feature has to be requested before the dialog's content is set, which
		// happens later in the DialogFragment lifecycle.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialogCreated = true;
		return dialog;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			authorId = getArguments().getString("author_id", "");
			author = (Author) getArguments().getParcelable("author_data");
			// An id argument wins; the author's id is used only when the id is blank, as after
			// newInstance(Author), where getString falls back to "".
			if (author != null && author.id != null && authorId != null && authorId.trim().isEmpty()) {
				authorId = author.id;
			}
		}
		context = getActivity();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// onStop clears context, so a view made again after a stop takes it afresh.
		context = getActivity();
		rootView = inflater.inflate(R.layout.fragment_author, container, false);
		notificationPanel = (LinearLayout) rootView.findViewById(R.id.connection_failure_notification);
		notificationPanel.setVisibility(View.GONE);
		messageText = (TextView) rootView.findViewById(R.id.notification_message);
		FontAwesomeButton retry = (FontAwesomeButton) rootView.findViewById(R.id.button_retry);
		retry.setOnClickListener(new RetryClickListener2(this));
		FontAwesomeButton close = (FontAwesomeButton) rootView.findViewById(R.id.button_close);
		close.setOnClickListener(new CloseClickListener(this));
		
		// Inflated without a parent because addHeaderView attaches it below.
		headerView = LinearLayout.inflate(context, R.layout.header_author_series_list, null);
		seriesHeaderText = (TextView) headerView.findViewById(R.id.comic_series_header);
		avatarView = (ImageView) headerView.findViewById(R.id.author_avatar);
		metaWrapper = headerView.findViewById(R.id.author_meta_wrapper);
		displayNameText = (TextView) headerView.findViewById(R.id.author_display_name);
		infoText = (TextView) headerView.findViewById(R.id.author_info);
		wwwLinkText = (TextView) headerView.findViewById(R.id.author_link_www);
		facebookLinkText = (TextView) headerView.findViewById(R.id.author_link_facebook);
		twitterLinkText = (TextView) headerView.findViewById(R.id.author_link_twitter);
		wwwLinkText.setOnClickListener(new WebsiteClickListener(this));
		facebookLinkText.setOnClickListener(new FacebookClickListener(this));
		twitterLinkText.setOnClickListener(new TwitterClickListener(this));
		
		seriesList = (ListView) rootView.findViewById(R.id.author_series_list);
		emptyView = rootView.findViewById(R.id.empty_list_view);
		seriesList.setEmptyView(emptyView);
		// The header is not selectable and takes list position 0, so list positions are one ahead
		// of adapter positions.
		seriesList.addHeaderView(headerView, null, false);
		seriesList.setOnItemClickListener(new SeriesItemClickListener(this));
		seriesAdapter = new ComicSeriesAdapter(context, R.layout.list_item_series_small, "", false, 0);
		seriesList.setAdapter(seriesAdapter);
		loadAuthor();
		return rootView;
	}

	/**
	 * Sets the message and slides the panel in; ShowPanelAnimationListener makes it visible as the
	 * animation starts. If loading the animation throws, the panel is shown at once. Does nothing
	 * before onCreateView has found the panel.
	 */
	public final void showConnectionError() {
		if (notificationPanel != null) {
			if (messageText != null) {
				messageText.setText("Internet connection error!");
			}
			try {
				Animation animSlideIn = AnimationUtils.loadAnimation(context, R.anim.slide_in_top);
				notificationPanel.setAnimation(animSlideIn);
				animSlideIn.setAnimationListener(new ShowPanelAnimationListener(this));
				notificationPanel.startAnimation(animSlideIn);
			} catch (Exception e) {
				notificationPanel.setVisibility(View.VISIBLE);
			}
		}
	}
	
	@Override
	public final void onStart() {
		super.onStart();
		// After a stop without a new view, context is still null here, so reload the list.
		if (context == null) {
			context = getActivity();
			loadAuthor();
		}
	}
	
	@Override
	public final void onStop() {
		// The cancel comes before context is nulled because it is given the context.
		if (request != null) {
			request.cancel(context, true);
		}
		if (notificationPanel != null) {
			notificationPanel.clearAnimation();
		}
		// The list is emptied here, which is why onStart must load again after a stop.
		seriesAdapter.clear();
		seriesAdapter.notifyDataSetChanged();
		// A null context is the flag onStart reads to decide on a reload.
		context = null;
		super.onStop();
	}

}
