/*
 * Shows a paged list of comments for one series. Arguments or saved state supply the Comic, a
 * cached JSON array string of every comment fetched so far, and the last requested page; with a
 * cached string the list is rebuilt from it, otherwise page 1 is requested. Requests go through
 * RequestFactory with a CommentRequestCallback, which merges each page into commentData and hands
 * it to appendComments, while CommentScrollListener asks for commentPage + 1 at the end of the
 * list. Failures show the connection-failure view, whose retry and close buttons use
 * RetryClickListener5 and CloseClickListener5.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.raltevo.app.Raltevo;
import com.raltevo.mnc.R;
import com.raltevo.model.Comic;
import com.raltevo.model.Comment;
import com.raltevo.view.FontAwesomeButton;

import org.json.JSONArray;

public class CommentFragment extends Fragment {
   /**
    * Created in onCreateView, replaced when cached data is restored, and created by loadComments
    * if still null.
    */
   CommentAdapter adapter;
   private TextView messageView;
   ListView commentList;
   Context context;
   LinearLayout connectionFailureView;
   RelativeLayout loaderWrapper;
   private View rootView;
   Comic comic = null;
   /**
    * JSON array text of all comments fetched so far, grown by CommentRequestCallback and saved in
    * onSaveInstanceState; null or blank means nothing is cached.
    */
   String commentData = "";
   /**
    * True while a request runs, set in CommentRequestCallback.onStart and cleared in its onFinish
    * and in onStop; the scroll listener checks it before asking for another page.
    */
   boolean loadingMore;
   private RequestHandle commentLoader;
   /**
    * Last page requested, 0 meaning none; it is set before the response arrives and stepped back
    * by the callback on failure, so the next commentPage + 1 asks for the same page again.
    */
   int commentPage = 0;

   /**
    * Sends a request only when reset is true, or page is positive and differs from commentPage.
    * Example: with commentPage 3, loadComments(id, 3, false) does nothing, while loadComments(id,
    * 4, false) sets commentPage to 4 and sends page=4.
    */
   final void loadComments(String seriesId, int page, boolean reset) {
      if ((reset) || ((page > 0) && (this.commentPage != page))) {
         if (adapter == null) {
            this.adapter = new CommentAdapter(getActivity(), R.layout.list_comic_comment);
         }
         // On reset the adapter is emptied before the new first page arrives; commentData is not
         // touched here.
         if ((this.adapter != null) && (reset)) {
            this.adapter.clear();
         }
         this.commentPage = page;
         RequestParams requestParams = new RequestParams();
         requestParams.put("page", String.valueOf(this.commentPage));
         requestParams.put("google_token", Raltevo.currentUser.getEmailHash());
         // The series id fills the path template, and the handle is kept so onStop can cancel the
         // request.
         this.commentLoader = RequestFactory.createRequest("https://api.comics.example/v1/series/{id}/comments".replace("{id}", seriesId), requestParams, new CommentRequestCallback(this, seriesId, page));
      }
   }

   /**
    * Parses each object into a Comment and adds it; a malformed entry is logged and skipped while
    * the rest still load. A null adapter, null array or empty array adds nothing.
    */
   final void appendComments(JSONArray comments) {
      if ((this.adapter != null) && (comments != null) && (comments.length() > 0)) {
         for (int i = 0; i < comments.length(); i++) {
            try {
               Comment comment = new Comment();
               comment.populate(comments.getJSONObject(i));
               this.adapter.add(comment);
               // The adapter is notified after each added comment, not once per page.
               this.adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
         }
      }
   }

   /**
    * Sets the message and slides the failure view in from the top, with ShowNotificationListener
    * making it visible as the animation starts; if the animation fails it is shown at once. Does
    * nothing before onCreateView has found the view.
    */
   public final void showConnectionError() {
      if (this.connectionFailureView != null) {
         if (this.messageView != null) {
            this.messageView.setText("Internet connection error!");
         }
         try {
            Animation animation = AnimationUtils.loadAnimation(this.context, R.anim.slide_in_top);
            this.connectionFailureView.setAnimation(animation);
            animation.setAnimationListener(new ShowNotificationListener(this));
            this.connectionFailureView.startAnimation(animation);
         } catch (Exception e) {
            this.connectionFailureView.setVisibility(View.VISIBLE);
         }
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (getArguments() != null) {
         this.comic = ((Comic) getArguments().getParcelable("series_data"));
         this.commentData = getArguments().getString("comment_data", "");
         this.commentPage = getArguments().getInt("comment_page", 0);
      }
      this.context = getActivity();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.rootView = inflater.inflate(R.layout.fragment_series_comment_list, container, false);
      this.commentList = ((ListView) this.rootView.findViewById(R.id.comment_list));
      // The loader wrapper doubles as the list's empty view, so it shows while the adapter holds
      // no comments.
      this.commentList.setEmptyView(this.rootView.findViewById(R.id.loader_wrapper));
      this.loaderWrapper = ((RelativeLayout) this.rootView.findViewById(R.id.loader_wrapper));
      this.connectionFailureView = ((LinearLayout) this.rootView.findViewById(R.id.connection_failure_notification));
      this.connectionFailureView.setVisibility(View.GONE);
      this.messageView = ((TextView) this.rootView.findViewById(R.id.notification_message));
      ((FontAwesomeButton) this.rootView.findViewById(R.id.button_retry)).setOnClickListener(new RetryClickListener5(this));
      ((FontAwesomeButton) this.rootView.findViewById(R.id.button_close)).setOnClickListener(new CloseClickListener5(this));
      this.adapter = new CommentAdapter(this.context, R.layout.list_comic_comment);
      this.commentList.setAdapter(this.adapter);
      CommentScrollListener scrollListener = new CommentScrollListener(this, ImageLoader.getInstance(), false, true);
      this.commentList.setOnScrollListener(scrollListener);
      // Saved state is read after the arguments and overrides them.
      if (savedInstanceState != null) {
         this.comic = ((Comic) savedInstanceState.getParcelable("series_data"));
         this.commentData = savedInstanceState.getString("comment_data", "");
         this.commentPage = savedInstanceState.getInt("comment_page", 0);
      }
      try {
            // A blank cache fetches page 1 from scratch; otherwise a fresh adapter is filled from
            // the cached array, with a fresh fetch if the text does not parse. The outer catch
            // swallows errors such as a null comic.
            if ((this.commentData == null) || (this.commentData.trim().equals(""))) {
                loadComments(this.comic.id, 1, true);
            } else {
                try {
                    this.adapter = new CommentAdapter(getActivity(), R.layout.list_comic_comment);
                    this.commentList.setAdapter(this.adapter);
                    appendComments(new JSONArray(this.commentData));
                } catch (Exception e) {
                    loadComments(this.comic.id, 1, true);
                }
            }
        } catch (Exception e) {
        }
        return this.rootView;
    }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      // Writes the same three keys read in onCreate and onCreateView, so a recreated fragment can
      // rebuild from the cache without a new request.
      outState.putParcelable("series_data", this.comic);
      outState.putString("comment_data", this.commentData);
      outState.putInt("comment_page", this.commentPage);
   }

   @Override
   public void onStop() {
      try {
         // Cancels a pending request, allowing interruption; with no request made yet the handle
         // is null and the exception is ignored.
         this.commentLoader.cancel(getActivity(), true);
      } catch (Exception e) {
      }
      this.loadingMore = false;
      if (this.connectionFailureView != null) {
         // Stops any slide still running on the failure view.
         this.connectionFailureView.clearAnimation();
      }
      super.onStop();
   }
}
