/*
 * Click listener that opens the current comic's first chapter in ChapterActivity, passing it under
 * the "comic_data" extra; when the comic has no first chapter, an error alert is shown instead.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.raltevo.activity.ChapterActivity;
import com.raltevo.activity.ComicActivity;
import com.raltevo.model.Chapter;

public final class ReadOneshotClickListener implements View.OnClickListener {

    private ComicActivity activity;

    public ReadOneshotClickListener(ComicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (ComicActivity.getComic(activity).firstChapter != null) {
            Chapter chapter = ComicActivity.getComic(activity).firstChapter;
            // The intent is built with the context from ComicActivity.getContext but started from
            // the activity itself.
            Intent chapterActivity = new Intent(ComicActivity.getContext(activity), ChapterActivity.class);
            chapterActivity.putExtra("comic_data", chapter);
            activity.startActivity(chapterActivity);
        } else {
            activity.showAlertDialog("Read Oneshot Comic", "Error comic data !");
        }
    }
}
