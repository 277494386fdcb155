/*
 * Opens a share chooser with a plain-text SEND intent. Its subject is fixed, and its text names
 * the current chapter's series title, chapter number and permalink. The chapter is read directly,
 * so the fragment must hold one when the share button is clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

final class ShareClickListener implements View.OnClickListener
{
    private ChapterLastPagesFragment fragment;
  ShareClickListener(ChapterLastPagesFragment fragment) {
      this.fragment = fragment;
  }

  public final void onClick(View view)
  {
    Intent intent = new Intent("android.intent.action.SEND");
    intent.setType("text/plain");
    
    String message = new StringBuilder().append("Read interesting comic at ComicShelf! ").append("\"").
        append(this.fragment.chapter.seriesTitle).append("\" chapter #").
        append(this.fragment.chapter.getNumber()).
        append(" ( ")
        .append(this.fragment.chapter.getPermalink())
        .append(" )").toString();
    intent.putExtra("android.intent.extra.SUBJECT", "Interesting Comic at ComicShelf!");
    intent.putExtra("android.intent.extra.TEXT", message);
    fragment.startActivity(Intent.createChooser(intent, "Share to ..."));
  }
}
