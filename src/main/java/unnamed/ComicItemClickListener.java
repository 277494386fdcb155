package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.raltevo.activity.ComicActivity;
import com.raltevo.model.Comic;

final class ComicItemClickListener
implements AdapterView.OnItemClickListener {
    private HomeFragment fragment;

    ComicItemClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Reads from popularAdapter, so position must index that adapter; attach this only to the
        // list it backs.
        Comic comic = (Comic)this.fragment.popularAdapter.getItem(position);
        Intent intent = new Intent(this.fragment.context, ComicActivity.class);
        intent.putExtra("series_data", comic);
        this.fragment.startActivity(intent);
    }
}
