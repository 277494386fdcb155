/*
 * Shows a chapter's detail card: cover, title, author, series, HTML synopsis and thumb count, with
 * read and download buttons and a share action in the options menu. The chapter comes from saved
 * state or else the "comic_data" argument, and is saved under the same key. The hosting activity
 * must implement ReaderSettings. It is kept as listener: its downloaded, locked and landscape
 * flags decide whether the download button shows, and the read and content-area listeners call it.
 * In landscape the content is pushed down by the status bar plus action bar height.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ShareActionProvider;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.raltevo.mnc.R;
import com.raltevo.model.Chapter;

public class ComicDetailFragment extends Fragment
{
  /**
   * Set from getActivity in onCreate; cast to Activity to reach the action bar height.
   */
  private Context context;
  private Chapter chapter;
  /**
   * Set in onAttach and cleared in onDetach; ContentWrapperClickListener and
   * ReadChapterClickListener call it.
   */
  ReaderSettings listener;
  private View rootView;
  private boolean landscape = false;
  private ShareActionProvider shareProvider;
  /**
   * Top margin in pixels used only in landscape: status bar height plus action bar height.
   */
  private int topOffset = 0;

  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    // Without this request onCreateOptionsMenu never runs, and the share action gets no intent.
    setHasOptionsMenu(true);
  }

  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    try {
      this.listener = ((ReaderSettings)activity);
    }
    catch (ClassCastException e)
    {
      String str = activity.toString();
      throw new ClassCastException(str + " must implement ReadChapterCommandListener");
    }
    // Asks the activity to rebuild its options menu, which runs onCreateOptionsMenu again.
    activity.invalidateOptionsMenu();
  }

  /**
   * Saved state takes precedence over arguments; with neither, chapter stays null.
   */
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.context = getActivity();
    if (savedInstanceState != null) {
      this.chapter = ((Chapter)savedInstanceState.getParcelable("comic_data"));
    }
    else if (getArguments() != null) {
      this.chapter = ((Chapter)getArguments().getParcelable("comic_data"));
    }
  }

  /**
   * Sets a plain-text SEND intent on the share action provider, with text built from the series
   * title, chapter number and permalink. Chapter is read without a null check, so a chapter must
   * have been found in onCreate.
   */
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
  {
    inflater.inflate(R.menu.read_comic_page, menu);
    this.shareProvider = ((ShareActionProvider)menu.findItem(R.id.menu_item_share).getActionProvider());

    ShareActionProvider provider = this.shareProvider;
    Intent intent = new Intent("android.intent.action.SEND");
    intent.setType("text/plain");
    StringBuilder messageBuilder = new StringBuilder().append("Read interesting comic at comicshelf.example! Go to \"").append(this.chapter.seriesTitle).append("\" comics  on chapter #").append(this.chapter.getNumber()).append(" ( ").append(this.chapter.getPermalink()).append(" ). ").append("Don't miss it!");
    intent.putExtra("android.intent.extra.TEXT", messageBuilder.toString());
    provider.setShareIntent(intent);
    super.onCreateOptionsMenu(menu, inflater);
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.rootView = inflater.inflate(R.layout.fragment_comic_detail, container, false);
    View contentWrapper = this.rootView.findViewById(R.id.content_wrapper);
    contentWrapper.setOnClickListener(new ContentWrapperClickListener(this));

    ImageView comicCover = (ImageView)rootView.findViewById(R.id.comic_cover);
    TextView comicTitle = (TextView)rootView.findViewById(R.id.comic_title);
    TextView comicAuthor = (TextView)rootView.findViewById(R.id.comic_author);
    TextView comicSynopsis = (TextView)rootView.findViewById(R.id.comic_synopsis);
    TextView comicSeriesTitle = (TextView)rootView.findViewById(R.id.comic_series_title);
    TextView comicTotalThumb = (TextView)this.rootView.findViewById(R.id.comic_total_thumb);
    // With no chapter the thumb count keeps the layout's text.
    if (this.chapter != null) {
      comicTotalThumb.setText(String.valueOf(this.chapter.thumbCount));
    }
    Button downloadButton = (Button)rootView.findViewById(R.id.comic_download_button);
    downloadButton.setOnClickListener(new ComicDownloadClickListener(this));
    Button readButton = (Button)this.rootView.findViewById(R.id.read_chapter_button);
    readButton.setOnClickListener(new ReadChapterClickListener(this));
    // Hidden when already downloaded, or when locked and in portrait; a locked chapter in
    // landscape keeps the button.
    if (this.listener.isDownloaded() || (this.listener.isLocked() && (!this.listener.isLandscape()))) {
      downloadButton.setVisibility(View.GONE);
    }
    if (this.chapter != null) {
      ImageLoader.getInstance().displayImage(this.chapter.coverImage, comicCover);
      comicTitle.setText(this.chapter.title);
      comicAuthor.setText(this.chapter.authorName);
      // A blank series title is shown as "-".
      String str = this.chapter.seriesTitle.trim().isEmpty() ? "-" : this.chapter.seriesTitle;
      comicSeriesTitle.setText(str);
      try {
        // Synopsis is parsed as HTML; a failure is printed and leaves the fields already set.
        comicSynopsis.setText(Html.fromHtml(this.chapter.synopsis));
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
    try {
      int i = 0;
      // Looks up the platform's "status_bar_height" dimension; an identifier of 0 means not found,
      // so i stays 0. With a 24 px status bar and a 56 px action bar, topOffset is 80.
      int identifier = this.getResources().getIdentifier("status_bar_height", "dimen", "android");

      if (identifier > 0) {
        i = this.getResources().getDimensionPixelSize(identifier);
      }
      // If the action bar or the layout params are unavailable, the exception is printed and the
      // content keeps its layout margins.
      this.topOffset = i + ((Activity)context).getActionBar().getHeight();
      // Only in landscape is content pushed below the bars.
      this.landscape = (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
      if (this.landscape) {
        // The cast needs contentWrapper's parent to be a LinearLayout; any other parent throws,
        // and the catch below keeps the margins unchanged.
        LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams)contentWrapper.getLayoutParams();
        layoutParam.setMargins(0, this.topOffset, 0, 0);
        contentWrapper.setLayoutParams(layoutParam);
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    return rootView;
  }

  public void onDetach()
  {
    super.onDetach();
    this.listener = null;
  }

    /**
     * Uses the key onCreate checks first, so a recreated fragment shows the same chapter.
     */
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putParcelable("comic_data", this.chapter);
    }

  public void onStop()
  {
    super.onStop();
  }
}
