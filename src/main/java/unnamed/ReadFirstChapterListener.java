/*
 * Opens the first chapter of the comic shown by a SeriesSynopsisFragment in ChapterActivity, or
 * shows an information dialog when the comic has no first chapter.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.raltevo.activity.ChapterActivity;
import com.raltevo.model.Chapter;

final class ReadFirstChapterListener implements View.OnClickListener {
    private SeriesSynopsisFragment fragment;

    ReadFirstChapterListener(SeriesSynopsisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The comic is read at click time, so a comic restored from saved state is the one used.
        if (fragment.comic.firstChapter != null) {
            Chapter chapter = fragment.comic.firstChapter;
            Intent ch = new Intent(fragment.context, ChapterActivity.class);
            ch.putExtra("comic_data", chapter);
            fragment.startActivity(ch);
        } else {
            new AlertDialog.Builder(fragment.getActivity())
                    .setTitle("Read Oneshot Comic")
                    .setMessage("Error comic data !")
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .show();
        }
    }
}
