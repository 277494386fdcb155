/*
 * Opens the chapter screen for a tapped grid cell: the adapter item at that position goes into the
 * intent as the "comic_data" extra, and the owning fragment starts the activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.raltevo.activity.ChapterActivity;
import com.raltevo.model.Chapter;

/*package*/ final class ChapterItemClickListener implements AdapterView.OnItemClickListener {
    private ComicListFragment fragment;

    /*package*/ ChapterItemClickListener(ComicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The cast expects every adapter item at a tapped position to be a Chapter.
        Chapter data = (Chapter) fragment.adapter.getItem(position);
        Intent intent = new Intent(fragment.context, ChapterActivity.class);
        intent.putExtra("comic_data", data);

        fragment.startActivity(intent);
    }
}
