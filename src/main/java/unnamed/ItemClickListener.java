/*
 * Opens the series tapped in the SeriesListFragment grid.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.raltevo.activity.ChapterActivity;
import com.raltevo.activity.ComicActivity;
import com.raltevo.model.Chapter;
import com.raltevo.model.Comic;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    private SeriesListFragment fragment;

    ItemClickListener(SeriesListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int pos, long resId) {
        // The position indexes the fragment's adapter, which is the grid's adapter.
        Comic comic = (Comic) fragment.adapter.getItem(pos);
        // Items of type "strip" open their last chapter directly in ChapterActivity under the
        // "comic_data" extra; every other type opens ComicActivity with the whole series under
        // "series_data".
        if (comic.type.equals("strip")) {
            Chapter lastChapter = comic.lastChapter;
            Intent ch = new Intent(fragment.context, ChapterActivity.class);
            ch.putExtra("comic_data", lastChapter);
            fragment.startActivity(ch);
        } else {
            Intent ch = new Intent(fragment.context, ComicActivity.class);
            ch.putExtra("series_data", comic);
            fragment.startActivity(ch);
        }
    }
}
