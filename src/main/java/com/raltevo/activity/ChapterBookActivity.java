/*
 * Shows one chapter as a page-curl reader and hosts a comment dialog for it. The chapter arrives
 * from the launching intent or from saved state, while the page list is read from the shared
 * static Raltevo.pageImages, so the reader only starts when that array is non-empty. CurlView
 * pulls each page bitmap from createPageBitmap, which draws the page image scaled and framed on a
 * white bitmap, and it reports page and size changes back here. Comments are fetched page by page
 * over HTTP into a CommentAdapter shown in a lazily built dialog. The public static accessors let
 * the dialog's listeners and request handlers read and update this activity's private comment
 * state.
 */
package com.raltevo.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltevo.app.Raltevo;
import com.raltevo.mnc.R;
import com.raltevo.model.Chapter;
import com.raltevo.model.Comment;
import com.raltevo.view.FontAwesomeButton;
import com.raltevo.view.curlview.CurlView;

import org.json.JSONArray;

import unnamed.ActivityTracker;
import unnamed.BitmapProvider;
import unnamed.ChapterBookLoadHandler;
import unnamed.ChapterBookScrollListener;
import unnamed.CommentAdapter;
import unnamed.CommentPostHandler2;
import unnamed.HideClickListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import unnamed.OfflineChapterLoader;
import unnamed.PageChangedObserver;
import com.loopj.android.http.RequestParams;
import unnamed.RatingHandler2;
import unnamed.RequestFactory;
import unnamed.RequestHandle;
import unnamed.SearchClickListener2;
import unnamed.SearchTextWatcher2;
import unnamed.ShowAnimationListener;
import unnamed.SizeChangedObserver;
import unnamed.SlideOutClickListener2;

/**
 * Reader screen for one chapter. Pages come from the static Raltevo.pageImages and are drawn
 * through a CurlView. This activity supplies the page bitmaps and receives size and page-change
 * callbacks from that view.
 */
public class ChapterBookActivity extends FragmentActivity implements BitmapProvider, SizeChangedObserver, PageChangedObserver {

    /**
     * Saved-state keys: each value written in onSaveInstanceState is read back under the same key
     * in onCreate.
     */
    private static final String BUNDLE_RESULT_DATA = "result_data";
    private static final String BUNDLE_COMIC_DETAIL = "comic_detail";
    private static final String BUNDLE_COMMENT_CHAPTER = "comment_chapter";
    private static final String BUNDLE_COMMENT_PAGE = "comment_page";
    private static final String BUNDLE_BOOKREAD_CURRENT_PAGE = "bookread_current_page";
    private static final String BUNDLE_SHOW_COMMENT_DIALOG = "show_comment_dialog";

    /**
     * The broadcast action and extra sent from onDestroy to report the last page read.
     */
    private static final String ACTION_BOOKREAD_CURRENT_PAGE_BROADCAST = "bookread_current_page_broadcast";
    private static final String EXTRA_BOOKREAD_CURRENT_PAGE = "bookread_current_page";

    private CurlView curlView;
    private Chapter chapter;
    /**
     * Zero-based index of the page CurlView shows, kept current by onPageChanged and restored from
     * the intent or bundle.
     */
    private int currentPage = 0;
    private RequestHandle commentListRequest;
    /**
     * One-based comment page last requested; loadComments compares against it to skip repeat
     * requests.
     */
    private int commentPage = 1;
    private RequestHandle commentPostRequest;
    private RequestHandle thumbsUpRequest;
    private View loaderView;
    private Dialog commentDialog;
    /**
     * Chapter id whose comments the adapter holds; an empty value means none loaded yet, so the
     * first showComments call always counts as a change.
     */
    private String commentChapter = "";
    /**
     * Raw JSON array text, set through setResultData; onCreate parses it to rebuild the comment
     * list after a restore.
     */
    private String resultData;
    private CommentAdapter commentAdapter;
    private RelativeLayout loaderWrapper;
    private LinearLayout connectionFailureView;
    private TextView notificationMessage;
    /**
     * Used only when Raltevo.pageImages is null; getPageCount then reports one page.
     */
    private int[] fallbackImages = {R.drawable.ic_kimong_transparent};
    /**
     * Read and written only through isCommentsLoading and setCommentsLoading.
     */
    private boolean commentsLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cross-fades into the reader instead of using the default activity transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        setContentView(R.layout.activity_book_read);

        // The action bar API used here exists only from Honeycomb on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }

        loaderView = findViewById(R.id.loader_wrapper);
        curlView = (CurlView) findViewById(R.id.maincurlview);
        curlView.setBackgroundColor(Color.DKGRAY);

        // The loader stays visible until setupCurlView attaches the page source, so a chapter with
        // no page images keeps showing it.
        loaderView.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        // Restore path. The chapter comes back from the bundle, but the page images do not. The
        // activity finishes if the chapter is missing or Raltevo.pageImages is empty.
        if (savedInstanceState != null) {
            currentPage = savedInstanceState.getInt(BUNDLE_BOOKREAD_CURRENT_PAGE, 0);
            chapter = savedInstanceState.getParcelable(BUNDLE_COMIC_DETAIL);

            if (chapter != null) {
                // Comment state is restored only when a chapter was saved; without one the
                // activity finishes below.
                resultData = savedInstanceState.getString(BUNDLE_RESULT_DATA, "");
                commentChapter = savedInstanceState.getString(BUNDLE_COMMENT_CHAPTER, "");
                commentPage = savedInstanceState.getInt(BUNDLE_COMMENT_PAGE, 1);
                boolean showCommentDialog = savedInstanceState.getBoolean(BUNDLE_SHOW_COMMENT_DIALOG, false);
                //Init Comment List
                if (resultData != null && !resultData.trim().equals("")) {
                    try {
                        commentAdapter = new CommentAdapter(this, R.layout.list_comic_comment);
                        JSONArray list = new JSONArray(resultData);
                        addComments(list);
                    } catch (Exception e) {
                    }
                }

                if (Raltevo.pageImages != null && Raltevo.pageImages.length > 0) {
                    setupCurlView();
                    // The dialog was open at save time; since commentChapter already equals the
                    // restored id, showComments reuses the restored comments and does not clear or
                    // refetch.
                    if (showCommentDialog)
                        showComments(commentChapter);
                } else finish();
            } else finish();
        } else if (intent != null) {
            // A fresh launch reads the start page under the same key used for saved state, and the
            // chapter under "comic_offline".
            currentPage = intent.getIntExtra(BUNDLE_BOOKREAD_CURRENT_PAGE, 0);
            chapter = intent.getParcelableExtra("comic_offline");

            if (chapter != null) {
                setupCurlView();
            } else finish();
        } else finish();

        // Repeats the null check so that every path ending without a chapter finishes before the
        // action bar is touched.
        if (chapter == null) finish();
        else {
            try {
                // The series title replaces the default title only when it is not blank; any
                // exception from the action bar or the title fields is swallowed, which can also
                // skip the subtitle.
                if (!chapter.seriesTitle.trim().isEmpty())
                    getActionBar().setTitle(chapter.seriesTitle);

                getActionBar().setSubtitle(chapter.title);
            } catch (Exception e) {

            }
        }
    }

    private void setupCurlView() {
        // Without page images the view gets no provider and the loader is left on screen.
        if (Raltevo.pageImages != null && Raltevo.pageImages.length > 0) {
            curlView.setBitmapProvider(this);
            curlView.setSizeChangedObserver(this);
            curlView.setPageChangedObserver(this);
            // Set after the provider is attached, so the first page drawn is the saved or
            // requested one.
            curlView.setCurrentIndex(currentPage);
            loaderView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.book_read, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean succeeded;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                succeeded = true;
                break;
            case R.id.action_comment:
                // Opens the comment dialog for this chapter, then still returns the superclass
                // result.
                showComments(chapter.id);
                succeeded = super.onOptionsItemSelected(item);
                break;
            case R.id.action_thumbsup:
                String comicId = chapter.id;

                // A blank chapter id shows an alert instead of sending; the request sends the
                // user's email hash with the trimmed id, and the handle is kept so onDestroy can
                // cancel it.
                if (comicId != null && !comicId.trim().equals("")) {
                    RequestParams params = new RequestParams();
                    params.put("google_token", Raltevo.currentUser.getEmailHash());
                    params.put("item_id", comicId.trim());
                    thumbsUpRequest = RequestFactory.createAltRequest("https://api.comicreader.example/v1/users/thumbsup", params, new RatingHandler2(this));
                } else {
                    showAlertDialog("Kirim Jempol", "ID dari komik tidak boleh kosong !");
                }
                succeeded = super.onOptionsItemSelected(item);
                break;
            default:
                succeeded = super.onOptionsItemSelected(item);
                break;
        }
        return succeeded;
    }

    @Override
    public void onDestroy() {
        // Each pending request is cancelled so no handler reaches this activity after it is gone.
        if (commentListRequest != null)
            commentListRequest.cancel(this, true);

        if (commentPostRequest != null)
            commentPostRequest.cancel(this, true);

        if (thumbsUpRequest != null)
            thumbsUpRequest.cancel(this, true);

        if (commentDialog != null && commentDialog.isShowing())
            commentDialog.dismiss();

        // curlView is nulled below, so this block and the broadcast run only once.
        if (curlView != null) {
            // Report the last read page back to whoever opened the reader
            Intent intent = new Intent(ACTION_BOOKREAD_CURRENT_PAGE_BROADCAST);
            intent.putExtra(EXTRA_BOOKREAD_CURRENT_PAGE, currentPage);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

            // Detaching all three observers stops the view from calling back into this activity
            // after destruction.
            curlView.setSizeChangedObserver(null);
            curlView.setBitmapProvider(null);
            curlView.setPageChangedObserver(null);
            curlView = null;
        }

        // Drops Universal Image Loader's in-memory bitmaps, since page bitmaps are large.
        ImageLoader.getInstance().clearMemoryCache();

        System.gc();
        super.onDestroy();
    }

    @Override
    public final void onPageChanged(int page) {
        currentPage = page;
    }

    @Override
    public final int getPageCount() {
        // When pageImages is null the fallback array reports one page; an empty pageImages array
        // reports zero.
        return (Raltevo.pageImages != null ? Raltevo.pageImages.length : fallbackImages.length);
    }

    @Override
    public final Bitmap createPageBitmap(int width, int height, int index) {
        // Each call allocates a new full-size ARGB_8888 bitmap on a white background; the caller
        // owns it.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(bitmap);
        Drawable d;

        // Three sources: a present entry is loaded from its localPath through
        // OfflineChapterLoader.loadEncryptedBitmap, falling back to the loading background when
        // that returns null; a null entry also gets the loading background; with no page array the
        // fallback drawable at this index is used, so index must be below getPageCount.
        if (Raltevo.pageImages != null && Raltevo.pageImages.length > 0 && Raltevo.pageImages[index] != null) {
            d = OfflineChapterLoader.loadEncryptedBitmap(this, Raltevo.pageImages[index].localPath);

            if (d == null) {
                d = getResources().getDrawable(R.drawable.raltevo_loading_bg);
            }
        } else if (Raltevo.pageImages != null && Raltevo.pageImages.length > 0) {
            d = getResources().getDrawable(R.drawable.raltevo_loading_bg);
        } else {
            d = getResources().getDrawable(fallbackImages[index]);
        }

        // A 6-pixel margin on every side; e.g. a 400x600 page gives a 388x588 area.
        Rect r = new Rect(6, 6, width - 6, height - 6);

        int imageWidth = r.width() - (2);
        // Fits the image to the width keeping its aspect ratio, after 2 pixels for the frame; e.g.
        // a 800x1200 drawable in a 388x588 area gives 386x579, which fits.
        int imageHeight = imageWidth * d.getIntrinsicHeight() / d.getIntrinsicWidth();

        // If too tall, fits to the height instead; e.g. an 800x400 page gives a 788x388 area, 386
        // wide would need 1179 high, so height becomes 386 and width 386*800/1200 = 257.
        if (imageHeight > r.height() - (2)) {
            imageHeight = r.height() - (2);
            imageWidth = imageHeight * d.getIntrinsicWidth() / d.getIntrinsicHeight();
        }

        // Centres the image in the area and widens the rectangle by a 2-pixel border each side;
        // with 386x579 in 388x588 the frame is (5, 8, 395, 591).
        r.left += ((r.width() - imageWidth) / 2) - 2;
        r.right = r.left + imageWidth + 2 + 2;
        r.top += ((r.height() - imageHeight) / 2) - 2;
        r.bottom = r.top + imageHeight + 2 + 2;

        Paint p = new Paint();
        p.setColor(0xFFC0C0C0);
        // Draws the gray frame first; the image then covers all of it except the 2-pixel border.
        canvas.drawRect(r, p);

        // Shrinks back to the image bounds, e.g. (7, 10, 393, 589) for a 386x579 image.
        r.left += 2;
        r.right -= 2;
        r.top += 2;
        r.bottom -= 2;

        d.setBounds(r);
        d.draw(canvas);

        // Labels one-based page numbers, e.g. index 2 of 20 prints "3 / 20", drawn at the image's
        // left edge 10 pixels above its top.
        if (Raltevo.pageImages != null && Raltevo.pageImages.length > 0) {
            p.setColor(0xFF000000);
            canvas.drawText((index + 1) + " / " + Raltevo.pageImages.length, r.left, r.top - 10, p);
        }

        System.gc();
        return bitmap;
    }

    @Override
    public final void onSizeChanged(int width, int height) {
        // Called by CurlView on resize; curlView is null after onDestroy.
        if (curlView != null) {
            // Landscape shows two pages side by side, portrait a single page
            if (width > height) {
                curlView.setViewMode(2);
                curlView.setMargins(.01f, .01f, .01f, .01f);
            } else {
                curlView.setViewMode(1);
                // Portrait uses a 0.02 first margin value where landscape uses 0.01; the other
                // three margins are equal.
                curlView.setMargins(.02f, .01f, .01f, .01f);
            }
        }
    }

    private void loadComments(String chapterId, int page, boolean clear) {
        // Sends a request only when clear is set or a positive page differs from commentPage.
        // showComments passes commentPage itself, so it fetches only when the chapter changed: the
        // first call for chapter "12" has clear set and loads page 1, and a later call for "12"
        // sends nothing.
        if (clear || (page > 0 && commentPage != page)) {
            if (commentAdapter == null) {
                commentAdapter = new CommentAdapter(ChapterBookActivity.this, R.layout.list_comic_comment);
            }

            if (commentAdapter != null && clear) {
                commentAdapter.clear();
            }

            // Recorded before the request is sent, so a repeat call with the same page is skipped
            // while this one is still in flight.
            commentPage = page;

            RequestParams params = new RequestParams();
            params.put("page", String.valueOf(commentPage));
            // The handle replaces any earlier one, so onDestroy cancels only the latest
            // comment-list request.
            commentListRequest = RequestFactory.createRequest("https://api.comicreader.example/v1/chapters/{id}/comments".replace("{id}", chapterId), params, new ChapterBookLoadHandler(this));
        }
    }

    public final void showAlertDialog(String title, String message) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setIcon(android.R.drawable.ic_dialog_info).show();
    }

    private void addComments(JSONArray comments) {
        // Each array entry is turned into a Comment and appended; a bad entry is logged and
        // skipped without stopping the rest.
        if (commentAdapter != null && comments != null && comments.length() > 0) {
            for (int x = 0; x < comments.length(); x++) {
                try {
                    Comment c = new Comment();
                    c.populate(comments.getJSONObject(x));
                    commentAdapter.add(c);
                    commentAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void showComments(String chapterId) {
        if (chapterId != null && !chapterId.equals("")) {
            boolean isBaseUrlChanged = false;

            // Switching chapters resets paging to page 1 and makes loadComments clear the old
            // list.
            if (!commentChapter.equals(chapterId)) {
                isBaseUrlChanged = true;
                commentChapter = chapterId;
                commentPage = 1;
            }

            if (commentAdapter == null) {
                commentAdapter = new CommentAdapter(ChapterBookActivity.this, R.layout.list_comic_comment);
            }

            // The dialog is built only once per activity; its listeners keep the chapterId passed
            // on this first build.
            if (commentDialog == null) {
                commentDialog = new Dialog(ChapterBookActivity.this);
                commentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View dialogLayout = View.inflate(this, R.layout.dialog_read_comic_comment, null);
                loaderWrapper = (RelativeLayout) dialogLayout.findViewById(R.id.loader_wrapper);
                commentDialog.setContentView(dialogLayout);
                final ListView listView = (ListView) dialogLayout.findViewById(R.id.comment_list);
                listView.setAdapter(commentAdapter);
                listView.setOnScrollListener(new ChapterBookScrollListener(this, ImageLoader.getInstance(), false, true, listView, chapterId));

                EditText inputComment = (EditText) dialogLayout.findViewById(R.id.comment_entry_input);
                final ImageButton buttonSend = (ImageButton) dialogLayout.findViewById(R.id.comment_send_button);
                inputComment.addTextChangedListener(new SearchTextWatcher2(this, buttonSend, inputComment));
                // The send button starts hidden and disabled, and is wired to SearchTextWatcher2
                // and SearchClickListener2 with the input field.
                buttonSend.setVisibility(View.GONE);
                buttonSend.setEnabled(false);
                buttonSend.setOnClickListener(new SearchClickListener2(this, inputComment, chapterId));

                connectionFailureView = (LinearLayout) dialogLayout.findViewById(R.id.connection_failure_notification);
                connectionFailureView.setVisibility(View.GONE);
                notificationMessage = (TextView) dialogLayout.findViewById(R.id.notification_message);
                FontAwesomeButton btnRetry = (FontAwesomeButton) dialogLayout.findViewById(R.id.button_retry);
                btnRetry.setOnClickListener(new SlideOutClickListener2(this, chapterId));

                FontAwesomeButton btnClose = (FontAwesomeButton) dialogLayout.findViewById(R.id.button_close);
                btnClose.setOnClickListener(new HideClickListener(this));
            }

            // Shown before loading, so the dialog's own loader and error views are on screen for
            // the request's handler.
            commentDialog.show();
            loadComments(chapterId, commentPage, isBaseUrlChanged);
        } else {
            showAlertDialog("Chapter Comment", "No chapter ID provided !");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(BUNDLE_RESULT_DATA, resultData);
        outState.putParcelable(BUNDLE_COMIC_DETAIL, chapter);
        outState.putString(BUNDLE_COMMENT_CHAPTER, commentChapter);
        outState.putInt(BUNDLE_COMMENT_PAGE, commentPage);
        // Records whether the dialog was open so onCreate can reopen it after a restore.
        outState.putBoolean(BUNDLE_SHOW_COMMENT_DIALOG, commentDialog != null && commentDialog.isShowing());
        outState.putInt(BUNDLE_BOOKREAD_CURRENT_PAGE, currentPage);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with activityStop in onStop.
        ActivityTracker.getInstance((Context) this).activityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityTracker.getInstance((Context) this).activityStop(this);
    }

    // Accessors used by the comment dialog's listeners and request handlers
    public static CommentAdapter getCommentAdapter(ChapterBookActivity activity) {
        return activity.commentAdapter;
    }

    public static String setResultData(ChapterBookActivity activity, String resultData) {
        // Returns the value just assigned, as the other setter-style accessors do.
        return activity.resultData = resultData;
    }

    public static void loadCommentPage(ChapterBookActivity activity, String chapterId, int commentPage, boolean clear) {
        activity.loadComments(chapterId, commentPage, clear);
    }

    public static RelativeLayout getLoaderWrapper(ChapterBookActivity activity) {
        return activity.loaderWrapper;
    }

    public static LinearLayout getConnectionFailureView(ChapterBookActivity activity) {
        return activity.connectionFailureView;
    }

    /**
     * Returns the comment page number, not the reader's currentPage.
     */
    public static int getCurrentPage(ChapterBookActivity activity) {
        return activity.commentPage;
    }

    public static boolean isCommentsLoading(ChapterBookActivity activity) {
        return activity.commentsLoading;
    }

    public static boolean setCommentsLoading(ChapterBookActivity activity, boolean commentsLoading) {
        return activity.commentsLoading = commentsLoading;
    }

    public static void addCommentsFrom(ChapterBookActivity activity, JSONArray comments) {
        activity.addComments(comments);
    }

    public final void showConnectionError() {
        if (connectionFailureView != null) {
            // The message view is optional; the panel itself is required for anything to show.
            if (notificationMessage != null)
                notificationMessage.setText("Internet connection error!");

            try {
                Animation myFadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_top);
                connectionFailureView.setAnimation(myFadeInAnimation);
                myFadeInAnimation.setAnimationListener(new ShowAnimationListener(this));
                connectionFailureView.startAnimation(myFadeInAnimation);
            } catch (Exception e) {
                // If the animation cannot be loaded or started, the panel is shown directly
                // without it.
                connectionFailureView.setVisibility(View.VISIBLE);
            }
        }
    }

    public static Dialog getCommentDialog(ChapterBookActivity activity) {
        return activity.commentDialog;
    }

    public static void postComment(ChapterBookActivity activity, String chapterId, EditText inputComment) {
        // Blank or whitespace-only input shows an alert instead of posting; otherwise the trimmed
        // text and the user's email hash go to the same comments URL that loadComments reads,
        // through createAltRequest.
        if (inputComment != null && !inputComment.getText().toString().trim().equals("")) {
            RequestParams params = new RequestParams();
            params.put("google_token", Raltevo.currentUser.getEmailHash());
            params.put("content", inputComment.getText().toString().trim());
            activity.commentPostRequest = RequestFactory.createAltRequest("https://api.comicreader.example/v1/chapters/{id}/comments".replace("{id}", chapterId), params, new CommentPostHandler2(activity, inputComment));
        } else {
            activity.showAlertDialog("Kirim Komentar", "Komentar anda tidak boleh kosong !");
        }
    }

    public static String getResultData(ChapterBookActivity activity) {
        return activity.resultData;
    }

    public static int decrementCommentPage(ChapterBookActivity activity) {
        // Post-decrement: returns the page number before it is lowered, e.g. 3 is returned and 2
        // is kept.
        return activity.commentPage--;
    }
}
