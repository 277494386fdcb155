/*
 * Shows a series' synopsis and chapter list, with a sort button in a list header. The Comic comes
 * from the "series_data" argument or from saved state. Chapters it already holds are shown
 * directly; otherwise fetchSeriesDetail requests them, and SeriesResponseHandler fills the
 * adapter, the header count and resultArray. The handler and the click listeners read and write
 * this fragment's package-private fields, so adapter, comic, chapterHeader, loadingWrapper and
 * connectionFailureLayout are shared state.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.raltevo.app.Raltevo;
import com.raltevo.mnc.R;
import com.raltevo.model.Chapter;
import com.raltevo.model.Comic;
import com.raltevo.view.FontAwesomeButton;

import java.util.ArrayList;

import org.json.JSONArray;

public class SeriesChapterListFragment extends Fragment {
	TextView chapterHeader;
	Context context;
	private View rootView;
	Comic comic = null;
	private ListView chapterListView;
	private RequestHandle requestHandle;
	/**
	 * False means the order the response handler builds; SeriesSortClickListener flips it.
	 */
	boolean currentSort = false;
	/**
	 * Once this is set, later calls to showConnectionError do nothing, so the banner slides in at
	 * most once for each fragment instance.
	 */
	private boolean errorShown = false;
	ChapterListAdapter adapter;
	RelativeLayout loadingWrapper;
	LinearLayout connectionFailureLayout;
	private TextView notificationMessage;
	/**
	 * Raw chapter JSON text. The response handler writes it, and it is restored from saved state.
	 */
	String resultData = null;
	/**
	 * Chapters gathered across responses; each new response's items are appended to it.
	 */
	JSONArray resultArray = null;
	
	public SeriesChapterListFragment() {}
	
	public final void showConnectionError() {
		if (!errorShown && connectionFailureLayout != null) {
			errorShown = true;
			try {
				// If the message view is null, the exception falls to the catch, which shows the
				// banner with its text unchanged.
				notificationMessage.setText("Internet connection error!");
				final Animation slideIn = AnimationUtils.loadAnimation(context, R.anim.slide_in_top);
				connectionFailureLayout.setAnimation(slideIn);
				slideIn.setAnimationListener(new SeriesErrorShowListener(SeriesChapterListFragment.this));
				connectionFailureLayout.startAnimation(slideIn);
			} catch (Exception exception) {
				connectionFailureLayout.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Requests the series. The cover sizes come from string resources, and the same pair is sent
	 * for series covers and chapter covers; the current user's email hash goes as google_token.
	 * The fragment must be attached, because getString reads resources, and comic must not be
	 * null.
	 */
	public final void fetchSeriesDetail() {
		RequestParams params = new RequestParams();
		
		String cover = getString(R.string.comic_cover_height);
		String coverWidth = getString(R.string.comic_cover_width);
		
		params.put("cover_width", coverWidth);
		params.put("cover_height", cover);
		params.put("chapter_cover_width", coverWidth);
		params.put("chapter_cover_height", cover);
		params.put("google_token", Raltevo.currentUser.getEmailHash());
		
		requestHandle = RequestFactory.createRequest("https://api.komikria.example/v1/series/{id}".replace("{id}", comic.id), params, new SeriesResponseHandler(SeriesChapterListFragment.this));
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (getArguments() != null) {
			comic = (Comic) getArguments().getParcelable("series_data");
		}

		context = getActivity();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_series_chapter_list, container, false);
		chapterListView = (ListView) rootView.findViewById(R.id.series_chapter_list);
		loadingWrapper = (RelativeLayout) rootView.findViewById(R.id.loading_progress_wrapper);
		connectionFailureLayout = (LinearLayout) rootView.findViewById(R.id.connection_failure_notification);
		connectionFailureLayout.setVisibility(View.GONE);
		notificationMessage = (TextView) rootView.findViewById(R.id.notification_message);
		
		FontAwesomeButton retryButton = (FontAwesomeButton) rootView.findViewById(R.id.button_retry);
		
		retryButton.setOnClickListener(new RetryClickListener4(SeriesChapterListFragment.this));
		
		FontAwesomeButton closeButton = (FontAwesomeButton) rootView.findViewById(R.id.button_close);
		
		closeButton.setOnClickListener(new CloseClickListener4(SeriesChapterListFragment.this));
		
		// Saved state replaces the argument's Comic, so chapters loaded earlier are shown again
		// without a new request.
		if (savedInstanceState != null) {
			comic = (Comic) savedInstanceState.getParcelable("series_data");
			currentSort = savedInstanceState.getBoolean("current_sort", false);
			resultData = savedInstanceState.getString("result_data");
		}
		// With no comic, nothing below runs: no adapter is created and nothing is fetched.
		if (comic != null) {
			// The header is added before setAdapter and cannot be selected, so list positions run
			// one ahead of adapter indexes; SeriesItemClickListener2 corrects for this.
			final LinearLayout header = (LinearLayout) LinearLayout.inflate(getActivity(), R.layout.header_series_chapter_list, null);
			
			((TextView) header.findViewById(R.id.series_synopsis)).setText(comic.description);
			chapterHeader = (TextView) header.findViewById(R.id.series_chapter_header);		
			((Button) header.findViewById(R.id.sort_button)).setOnClickListener(new SeriesSortClickListener(SeriesChapterListFragment.this));
			chapterListView.addHeaderView(header, null, false);
			chapterListView.setEmptyView(rootView.findViewById(R.id.series_list_empty));
			adapter = new ChapterListAdapter(context, R.layout.list_item_comic_small, false, "", "");
			chapterListView.setAdapter(adapter);
			chapterListView.setOnItemClickListener(new SeriesItemClickListener2(SeriesChapterListFragment.this));
			try {
				// Cached chapters are shown in their stored order, and an empty list triggers the
				// request. A null list throws into the silent catch, so neither happens.
				if (!comic.chapters.isEmpty()) {
					final ArrayList<Chapter> data = comic.chapters;
					
					for (int i = 0; i < data.size(); i++) {
						try {
							adapter.add(data.get(i));
							adapter.notifyDataSetChanged();
						} catch (Exception exception) {
							exception.printStackTrace();
						}
					}
				} else {
					fetchSeriesDetail();
				}
			} catch (Exception exception) {
				// Do nothing on exception
			}
		}
        return rootView;
	}
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// The accumulated array wins over the restored text. If both are empty, nothing is
		// written, and getString returns null on restore.
		if (resultArray != null) {
			savedInstanceState.putString("result_data", resultArray.toString());
		} else if (resultData != null && !resultData.trim().isEmpty()) {
			savedInstanceState.putString("result_data", resultData);
		}
		savedInstanceState.putParcelable("series_data", comic);
		savedInstanceState.putBoolean("current_sort", currentSort);
	}
	
	@Override
	public void onStop() {
		// Each cleanup step has its own try, so a null handle or view does not skip the later
		// steps or super.onStop.
		try {
			requestHandle.cancel(getActivity(), true);
		} catch (Exception exception) {
			// Do nothing on exception
		}
		try {
			loadingWrapper.clearAnimation();
		} catch (Exception exception) {
			// Do nothing on exception
		}
		try {
			connectionFailureLayout.clearAnimation();
		} catch (Exception exception) {
			// Do nothing on exception
		}
		super.onStop();
	}
}
