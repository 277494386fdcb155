/*
 * Shows the chapters of a series in a ListView, filled from a JSON object that holds a "chapters"
 * array. onCreateView first looks for chapter-list JSON text in the saved state, then in the
 * attached ReaderSettings activity, and sends a request to the series endpoint only when neither
 * gives non-blank text. The request callback is given this fragment. renderChapters rebuilds the
 * adapter in one of two orders and scrolls to the row of the current chapter. showConnectionError
 * slides in a failure banner, and onStop cancels the pending request and stops the banner's
 * animation.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.raltevo.mnc.R;
import com.raltevo.model.Chapter;
import com.raltevo.view.FontAwesomeButton;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ChapterListFragment extends Fragment {
	/**
	 * The current chapter, read from the "comic_detail" argument. Its seriesId, seriesTitle,
	 * authorName and number drive the request, the header text and the scroll position.
	 */
	Chapter comic;
	private View rootView;
	private TextView header;
	private ListView chapterListView;
	private RequestHandle requestHandle;
	ChapterListAdapter adapter;
	private TextView sortButton;
	/**
	 * True when rows are in JSON order. It is saved across recreation under "is_reverse_sort".
	 */
	boolean reverseSort = false;
	ReaderSettings listener;
	boolean requesting = false;
	Context context;
	LinearLayout connectionFailureLayout;
	private TextView notificationMessage;
	/**
	 * Raw chapter-list JSON text. When it is empty or blank, onCreateView fetches the list instead
	 * of parsing it.
	 */
	String chapterListData = "";
	
	public ChapterListFragment() {
		reverseSort = false;
		chapterListData = "";
	}
	
	/**
	 * Clears and refills the adapter from the response's "chapters" array and records the order
	 * used. A null response or an empty array leaves the list untouched, and a missing array
	 * throws into the outer catch, which swallows it. A row that fails to parse is skipped after
	 * its stack trace is printed.
	 */
	final void renderChapters(JSONObject response, boolean reverse) {
		if (response != null) {
			try {
				final JSONArray data = response.getJSONArray("chapters");
				if (data != null && data.length() > 0) {
					reverseSort = reverse;
					adapter.clear();
					adapter.notifyDataSetChanged();
					JSONObject item;
					Chapter chapterData;
					int dataLength = data.length();
					if (header != null && comic != null) {
						// The header shows the row count before the series title, for example "12
						// Chapters | " followed by the title.
						header.setText(Html.fromHtml("<b>"+ dataLength +" Chapters</b> | "+ comic.seriesTitle));
					}
					// When reverse is true, rows keep the JSON order. Otherwise they are added
					// from the last element to the first.
					if (reverse) {
						for (int i = 0; i < dataLength; i++) {
							try {
								item = data.getJSONObject(i);
								chapterData = new Chapter(item);
								chapterData.authorName = comic.authorName;
								adapter.add(chapterData);
								adapter.notifyDataSetChanged();
							} catch (Exception exception) {
								exception.printStackTrace();
							}
						}
						// In JSON order, the row is the chapter number minus one; for
						// example, number "5" selects row 4. A non-numeric number throws after the
						// list has been filled.
						chapterListView.setSelection(Integer.valueOf(comic.getNumber()) - 1);
					} else {
						for (int i = dataLength-1; i >= 0; i--) {
							try {
								item = data.getJSONObject(i);
								chapterData = new Chapter(item);
								chapterData.authorName = comic.authorName;
								adapter.add(chapterData);
								adapter.notifyDataSetChanged();
							} catch (Exception exception) {
								exception.printStackTrace();
							}
						}
						// Rows run in reverse, so the chapter number counts from the bottom: with
						// 10 rows, number "3" selects row 7.
						chapterListView.setSelection(adapter.getCount() - Integer.valueOf(comic.getNumber()));
					}
				}
			} catch (Exception exception) {
				// Do nothing on exception
			}
		}
	}
	
	/**
	 * Starts the request for the comic's series unless requesting is set. The handle is kept so
	 * onStop can cancel it.
	 */
	final void fetchChapters() {
		if (!requesting) {
			RequestParams params = new RequestParams();
			
			requestHandle = RequestFactory.createRequest("https://api.komikria.example/v1/series/{id}".replace("{id}", comic.seriesId), params, new ChapterRequestCallback(ChapterListFragment.this));
		}
	}
	
	/**
	 * Sets the banner text and slides the banner in, passing the fragment to the animation
	 * listener. If the animation cannot be loaded or started, the banner is simply made visible.
	 */
	public final void showConnectionError() {
		if (connectionFailureLayout != null) {
			if (notificationMessage != null) {
				notificationMessage.setText("Internet connection error!");
			}
			try {
				final Animation slideIn = AnimationUtils.loadAnimation(context, R.anim.slide_in_top);
				connectionFailureLayout.setAnimation(slideIn);
				slideIn.setAnimationListener(new ShowViewOnAnimationStartListener(ChapterListFragment.this));
				connectionFailureLayout.startAnimation(slideIn);
			} catch (Exception exception) {
				connectionFailureLayout.setVisibility(View.VISIBLE);
			}
		}
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The cast fails if the host activity does not implement ReaderSettings. The exception
			// is then rethrown with the activity in its message.
			listener = (ReaderSettings) activity;
		} catch (ClassCastException exception) {
			throw new ClassCastException(activity.toString() + " must implement ReadChapterCommandListener");
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			final Bundle arguments = getArguments();
			// The class loader has to be set before getParcelable so the Chapter can be unparceled
			// from the bundle.
			arguments.setClassLoader(Chapter.class.getClassLoader());
			comic = arguments.getParcelable("comic_detail");
		}
		context = getActivity();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_comic_series, container, false);
		header = (TextView) rootView.findViewById(R.id.comic_series_header);
		if (comic != null) {
			header.setText(Html.fromHtml("<b>Chapters</b> | "+ comic.seriesTitle));
		}
		connectionFailureLayout = (LinearLayout) rootView.findViewById(R.id.connection_failure_notification);
		// The banner starts hidden, and only showConnectionError reveals it.
		connectionFailureLayout.setVisibility(View.GONE);
		notificationMessage = (TextView) rootView.findViewById(R.id.notification_message);
		
		FontAwesomeButton retryButton = (FontAwesomeButton) rootView.findViewById(R.id.button_retry);
		
		retryButton.setOnClickListener(new ChapterRetryClickListener(ChapterListFragment.this));
		
		FontAwesomeButton closeButton = (FontAwesomeButton) rootView.findViewById(R.id.button_close);
		
		closeButton.setOnClickListener(new SlideOutClickListener3(ChapterListFragment.this));
		
		final View emptyView = rootView.findViewById(R.id.empty_list_view);
		
		chapterListView = (ListView) rootView.findViewById(R.id.comic_series_list);
		chapterListView.setEmptyView(emptyView);
		adapter = new ChapterListAdapter(context, R.layout.list_item_comic_small, false, comic.id, "");
		chapterListView.setAdapter(adapter);
		chapterListView.setOnItemClickListener(new ChapterItemClickListener2(ChapterListFragment.this));
		final ChapterScrollListener3 scrollListener = new ChapterScrollListener3(ChapterListFragment.this, ImageLoader.getInstance(), false, true);
		chapterListView.setOnScrollListener(scrollListener);
		if (adapter.getCount() > 0) {
			chapterListView.setSelection(adapter.getCount() - Integer.valueOf(comic.getNumber()));
		}
		sortButton = (TextView) rootView.findViewById(R.id.sort_button);
		sortButton.setOnClickListener(new JsonParseClickListener(ChapterListFragment.this));
		// Saved state wins over the activity's copy, so a recreated fragment gets back both the
		// JSON and the order it last showed.
		if (savedInstanceState != null) {
			chapterListData = savedInstanceState.getString("series_chapter_list_data", "");
			reverseSort = savedInstanceState.getBoolean("is_reverse_sort", false);
		} else if (listener != null) {
			chapterListData = listener.getSeriesChapterListData();
		}
		// Text that is blank or only whitespace triggers a fetch. Otherwise the text must parse to
		// a JSON object; if parsing fails, only the stack trace is printed, the list stays empty
		// and no fetch is made.
		if (chapterListData != null && !chapterListData.trim().isEmpty()) {
			try {
				final JSONObject chapterListJson = (JSONObject) new JSONTokener(chapterListData).nextValue();

				renderChapters(chapterListJson, reverseSort);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		} else {
			fetchChapters();
		}
		return rootView;
	}
	
	@Override
	public void onDetach() {
		// With listener null, a later onCreateView skips the fallback to the activity's chapter
		// data.
		listener = null;
		super.onDetach();
	}
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// A null list is saved as an empty string, so on restore the fragment falls through to a
		// fetch.
		savedInstanceState.putString("series_chapter_list_data", chapterListData == null ? "" : chapterListData);
		savedInstanceState.putBoolean("is_reverse_sort", reverseSort);
	}
	
	@Override
	public void onStop() {
		// Cancels any request still in flight and drops the handle, so a later onStop does not
		// cancel it again.
		if (requestHandle != null) {
			requestHandle.cancel(getActivity(), true);
			requestHandle = null;
		}
		if (connectionFailureLayout != null) {
			connectionFailureLayout.clearAnimation();
		}
		super.onStop();
	}
}
