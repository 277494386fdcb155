/*
 * Opens ChapterActivity for the tapped chapter, passing it under "comic_data".
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.raltevo.activity.ChapterActivity;
import com.raltevo.model.Chapter;

final class SeriesItemClickListener2 implements AdapterView.OnItemClickListener {
	private SeriesChapterListFragment fragment;

	SeriesItemClickListener2(SeriesChapterListFragment seriesChapterListFragment) {
		fragment = seriesChapterListFragment;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is the header, so the adapter index is the position minus one: tapping
		// position 3 opens item 2. Math.max keeps the index from going below zero.
		final Chapter itemData = (Chapter) fragment.adapter.getItem(Math.max(position - 1, 0));

		final Intent readChapter = new Intent(fragment.context, ChapterActivity.class);

		readChapter.putExtra("comic_data", itemData);

		fragment.startActivity(readChapter);
	}
}
