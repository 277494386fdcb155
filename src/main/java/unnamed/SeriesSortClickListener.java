/*
 * Handles the header's sort button in SeriesChapterListFragment. It toggles currentSort, reorders
 * the list, updates the chapter count and gives the comic back to a ComicActivity host.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

import com.raltevo.activity.ComicActivity;
import com.raltevo.mnc.R;
import com.raltevo.model.Chapter;

/**
 * Rebuilds the adapter from comic.chapters in the toggled order. The list is shown in stored order
 * with currentSort false, so when currentSort becomes true chapters are added last to first;
 * otherwise in list order.
 */
final class SeriesSortClickListener implements View.OnClickListener {
	private SeriesChapterListFragment fragment;
	
	SeriesSortClickListener(SeriesChapterListFragment seriesChapterListFragment) {
		fragment = seriesChapterListFragment;
	}
	
	public final void onClick(View view) {
		if (fragment.comic.chapters != null) {
			final ArrayList<Chapter> data = fragment.comic.chapters;

			// The toggle is committed only when there are chapters to show; a null or empty list
			// leaves currentSort as it was.
			final boolean newOrder = !fragment.currentSort;

			if (fragment.adapter != null && data != null) {
				if (data != null) {
					try {
						if (data.size() > 0) {
							fragment.currentSort = newOrder;

							if (fragment.adapter != null) {
								fragment.adapter.clear();
								fragment.adapter.notifyDataSetChanged();
							}

							Chapter chapterItem;
							int dataSize = data.size();

							if (!newOrder) {
								for (int i = 0; i < dataSize; i++) {
									try {
										chapterItem = data.get(i);

										fragment.adapter.add(chapterItem);
										fragment.adapter.notifyDataSetChanged();
									} catch (Exception exception) {
										exception.printStackTrace();
									}
								}
							} else {				
								// Example: a stored [c3, c2, c1] is shown as c1, c2, c3 when
								// newOrder is true.
								for (int i=dataSize-1; i >= 0; i--) {
									try {
										chapterItem = data.get(i);

										fragment.adapter.add(chapterItem);
										fragment.adapter.notifyDataSetChanged();
									} catch (Exception exception) {
										exception.printStackTrace();
									}
								}
							}

							if (fragment.chapterHeader != null && dataSize > 0) {
								fragment.chapterHeader.setText(dataSize+" "+fragment.getActivity().getString(R.string.series_chapter));
							}

							// The stored list is assigned back unchanged and only the adapter's
							// order moves, so every toggle starts from the same stored order.
							fragment.comic.chapters = data;

							if (fragment.getActivity() instanceof ComicActivity) {
								((ComicActivity) fragment.getActivity()).comic = fragment.comic;
							}
						}
					} catch (Exception exception) {
						// Do nothing on exception
					}
				}
			}
		}
	}
}
