/*
 * Builds the screen shown after a chapter's last page: like, share, comment, subscribe, previous,
 * next and other-pages buttons, each wired to a listener that reads this fragment's fields, plus a
 * horizontal gallery of recommended series. The current, previous and next chapters come from the
 * arguments in onCreate and, after recreation, from saved state in onCreateView. Recommendation
 * JSON comes from saved state or else from the API cache database, is kept in resultData, and is
 * saved again in onSaveInstanceState so recreation can rebuild the gallery from it. The hosting
 * activity must implement ReaderSettings.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.raltevo.app.Raltevo;
import com.raltevo.model.Chapter;
import com.raltevo.model.Comic;
import com.raltevo.view.HorizontalListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChapterLastPagesFragment extends Fragment {
    /**
     * Backs the recommendation gallery; showRecommendations fills it and
     * RecommendationItemClickListener reads the tapped series from it by position.
     */
    ComicSeriesAdapter recommendAdapter;
    /**
     * Host activity cast in onAttach and set to null in onDetach, so it is null whenever the
     * fragment is detached; ChapterTouchListener2 checks for that.
     */
    ReaderSettings listener = null;
    /**
     * Chapter just finished; the like, comment and share listeners read its id, number, series
     * title and permalink.
     */
    Chapter chapter = null;
    /**
     * Null when there is no next chapter, in which case the next button shows no text and its
     * click listener does nothing.
     */
    Chapter nextChapter;
    /**
     * Null when there is no previous chapter, in which case the previous button is blank and its
     * click listener does nothing.
     */
    Chapter prevChapter;
    private Button commentButton;
    /**
     * Raw JSON behind the gallery; a blank value means nothing to save, and onSaveInstanceState
     * then skips the "result_data" key.
     */
    private String resultData = "";
    private Button likeButton;
    private HorizontalListView recommendGallery;
    private Button nextButton;
    private Button otherButton;
    private Button prevButton;
    private LinearLayout recommendTitleLayout;
    private ScrollView scrollView;
    private Button shareButton;
    private Button subscribeButton;

    /**
     * Shows the recommendation title and gallery only when "recommendation" is a non-empty array,
     * then adds one Comic per element. A missing key throws JSONException and hides both views. An
     * element that fails to parse is printed and skipped, so the rest still show: an array of
     * three whose second entry is not an object gives two gallery items.
     */
    private void showRecommendations(JSONObject data) {
        JSONArray recommends = null;
        try {
            JSONArray result = data.getJSONArray("recommendation");
            recommends = result;
            if (result == null || result.length() <= 0) {
                this.recommendTitleLayout.setVisibility(View.GONE);
                this.recommendGallery.setVisibility(View.GONE);
            } else {
                this.recommendTitleLayout.setVisibility(View.VISIBLE);
                this.recommendGallery.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            this.recommendTitleLayout.setVisibility(View.GONE);
            this.recommendGallery.setVisibility(View.GONE);
        }
        if (recommends != null && recommends.length() > 0) {
            for (int i = 0; i < recommends.length(); i++) {
                JSONObject recommend;

                try {
                    recommend = recommends.getJSONObject(i);
                    Comic comic = new Comic();
                    comic.populate(recommend);
                    this.recommendAdapter.add(comic);
                    this.recommendAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Any failure to cast the activity to ReaderSettings is rethrown as a ClassCastException
     * naming the activity, so a host without that interface fails at attach time.
     */
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            this.listener = (ReaderSettings) activity;
        } catch (Exception cce) {
            throw new ClassCastException(activity.toString()
                    + " must implement PurchaseChapterCommandListener");
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * With no arguments all three chapters stay null, which leaves both chapter buttons blank and
     * inactive.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.chapter = ((Chapter) getArguments().getParcelable("comic_detail"));
            this.prevChapter = ((Chapter) getArguments().getParcelable("prev_comic_detail"));
            this.nextChapter = ((Chapter) getArguments().getParcelable("next_comic_detail"));
        } else {
            this.chapter = null;
            this.prevChapter = null;
            this.nextChapter = null;
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.scrollView = ((ScrollView) inflater.inflate(com.raltevo.mnc.R.layout.fragment_chapter_lastpages, container, false));
        // Every touch on the page switches the reader's auto scroll on through
        // ChapterTouchListener2.
        this.scrollView.setOnTouchListener(new ChapterTouchListener2(this));
        // Saved state, when present, replaces the chapters read from the arguments in onCreate.
        if (savedInstanceState != null) {
            this.chapter = ((Chapter) savedInstanceState.getParcelable("comic_detail"));
            this.prevChapter = ((Chapter) savedInstanceState.getParcelable("prev_comic_detail"));
            this.nextChapter = ((Chapter) savedInstanceState.getParcelable("next_comic_detail"));
        }
        this.likeButton = ((Button) this.scrollView.findViewById(com.raltevo.mnc.R.id.last_pages_button_like));
        this.likeButton.setOnClickListener(new LikeClickListener(this));
        this.shareButton = ((Button) this.scrollView.findViewById(com.raltevo.mnc.R.id.last_pages_button_share));
        this.shareButton.setOnClickListener(new ShareClickListener(this));
        this.commentButton = ((Button) this.scrollView.findViewById(com.raltevo.mnc.R.id.last_pages_button_comment));
        this.commentButton.setOnClickListener(new CommentClickListener(this));
        this.subscribeButton = ((Button) this.scrollView.findViewById(com.raltevo.mnc.R.id.last_pages_button_subscribe));
        this.subscribeButton.setOnClickListener(new SubscribeClickListener2(this));
        this.scrollView.findViewById(com.raltevo.mnc.R.id.alternative_box);
        this.prevButton = ((Button) this.scrollView.findViewById(com.raltevo.mnc.R.id.last_pages_button_prev));
        this.prevButton.setOnClickListener(new PrevChapterClickListener(this));
        this.nextButton = ((Button) this.scrollView.findViewById(com.raltevo.mnc.R.id.last_pages_button_next));
        this.nextButton.setOnClickListener(new NextChapterClickListener(this));
        this.otherButton = ((Button) this.scrollView.findViewById(com.raltevo.mnc.R.id.last_pages_button_other));
        this.otherButton.setOnClickListener(new OtherPagesClickListener(this));

        // Labels join the button text, a newline and "#" with the chapter number, so a previous
        // chapter numbered 4 ends in "#4". Exceptions from getString or getNumber are swallowed,
        // so the rest of the view is still built.
        try {
            if (this.prevChapter == null) {
                this.prevButton.setText("");
            } else {
                this.prevButton.setText(getString(com.raltevo.mnc.R.string.last_pages_button_prev) + "\n#" + this.prevChapter.getNumber());
            }

            if (this.nextChapter == null) {
                this.nextButton.setText("");
            } else {
                this.nextButton.setText(getString(com.raltevo.mnc.R.string.last_pages_button_next) + "\n#" + this.nextChapter.getNumber());
            }
        } catch (Exception e) {
        }

        this.recommendTitleLayout = ((LinearLayout) this.scrollView.findViewById(com.raltevo.mnc.R.id.home_recomended_title_layout));
        this.recommendGallery = ((HorizontalListView) this.scrollView.findViewById(com.raltevo.mnc.R.id.home_recomended_gallery));
        this.recommendAdapter = new ComicSeriesAdapter(getActivity(), com.raltevo.mnc.R.layout.list_series_small_cover, "", false, 0);
        this.recommendGallery.setAdapter(this.recommendAdapter);
        recommendGallery.setOnItemClickListener(new RecommendationItemClickListener(this));
        String cachedData;
        // After recreation only the saved JSON is used and the cache is not read. On a fresh view
        // the cache is read only if the cache database exists, and a non-blank hit is kept in
        // resultData so it is saved later. If parsing fails, showRecommendations is not called and
        // the gallery keeps its layout visibility.
        if (savedInstanceState != null) {
            this.resultData = savedInstanceState.getString("result_data", "");
            if (!this.resultData.trim().isEmpty()) {
                try {
                    showRecommendations(new JSONObject(this.resultData));
                } catch (Exception e) {
                }
            }
        } else {
            // Fall back to the cached showcase response
            cachedData = null;
            if (Raltevo.apiCacheDb != null) {
                cachedData = Raltevo.apiCacheDb.getCachedJson("https://api.comics.example/v1/contents/showcase");
            }
            if ((cachedData != null) && (!cachedData.trim().isEmpty())) {
                this.resultData = cachedData;
                try {
                    showRecommendations(new JSONObject(this.resultData));
                } catch (Exception e) {
                }
            }
        }

        return this.scrollView;
    }

    /**
     * Clearing listener stops touches after detach from reaching the old activity.
     */
    public void onDetach() {
        super.onDetach();
        this.listener = null;
        System.gc();
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }

    /**
     * Chapters are always saved; recommendation JSON is saved only when non-blank, and
     * onCreateView reads it back with an empty default.
     */
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("comic_detail", this.chapter);
        outState.putParcelable("prev_comic_detail", this.prevChapter);
        outState.putParcelable("next_comic_detail", this.nextChapter);
        if ((this.resultData != null) && (!resultData.trim().isEmpty())) {
            outState.putString("result_data", this.resultData);
        }
    }

    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }
}
