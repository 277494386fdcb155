package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.raltevo.activity.ComicActivity;
import com.raltevo.model.Comic;

final class ComicSeriesItemClickListener
implements AdapterView.OnItemClickListener {
    private HomeFragment fragment;

    ComicSeriesItemClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Reads from recommendedAdapter, so position must index that adapter; attach this only to the
        // list it backs.
        Comic comic = (Comic)this.fragment.recommendedAdapter.getItem(position);
        Intent intent = new Intent(this.fragment.context, ComicActivity.class);
        // The comic goes under "series_data", the same key the random-comic handler uses.
        intent.putExtra("series_data", comic);
        this.fragment.startActivity(intent);
    }
}
