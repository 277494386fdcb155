/*
 * Opens ComicActivity for the tapped series, passing the Comic under "series_data".
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.raltevo.activity.ComicActivity;
import com.raltevo.model.Comic;

final class SeriesItemClickListener implements AdapterView.OnItemClickListener {

	private AuthorDetailFragment fragment;
	
	SeriesItemClickListener(AuthorDetailFragment fragment) {
		this.fragment = fragment;
	}

	public final void onItemClick(AdapterView<?> a, View v, int position, long id) {
		// Position 0 is the header, so list position 3 maps to adapter item 2; position 0 would
		// map to item 0, though the header is added as not selectable.
		Comic data = (Comic) fragment.seriesAdapter.getItem(position > 0 ? position - 1 : 0);
		Intent intent = new Intent(fragment.context, ComicActivity.class);
		intent.putExtra("series_data", data);
		fragment.startActivity(intent);
	}

}
