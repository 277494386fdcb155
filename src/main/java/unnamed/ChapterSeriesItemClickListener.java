package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.raltevo.activity.ChapterActivity;
import com.raltevo.model.Chapter;

final class ChapterSeriesItemClickListener
implements AdapterView.OnItemClickListener {
    private HomeFragment fragment;

    ChapterSeriesItemClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Reads from latestReadAdapter, so position must index that adapter; on another list the
        // cast or lookup would be wrong.
        Chapter chapter = (Chapter)this.fragment.latestReadAdapter.getItem(position);
        Intent intent = new Intent(this.fragment.context, ChapterActivity.class);
        // Chapters go under "comic_data", as in the other chapter listeners here.
        intent.putExtra("comic_data", chapter);
        this.fragment.startActivity(intent);
    }
}
